package app.onesignal.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.provider.MediaStore
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.work.ListenableWorker
import app.api.Refreshable
import app.api.ItemPageApi
import app.data.dao.AlbumDao
import app.data.dao.DeleteAllAlbumsCallable
import app.data.dao.PlaylistDao
import app.data.dao.DeleteAllCallable
import app.cache.auth.MusicApiClient
import app.network.BackendHosts
import app.cache.auth.PlaylistPagesMapper
import app.ui.actions.PlaylistCreateClickListener
import app.ui.actions.ErrorLogger
import app.ui.actions.NoOpErrorConsumer
import app.ui.actions.NoOpConsumer
import app.ui.actions.CreatePlaylistDialogListener
import app.ui.actions.OneShotEvent
import app.ui.actions.PlaylistConsumer
import app.ui.actions.RunnableCompletable
import app.ui.actions.AddToPlaylistHandler
import app.ui.actions.PlaylistsLoader
import app.auth.SessionManager
import app.download.BlockingDownloadStopCallable
import app.download.DownloadFlatMapFunction
import app.download.DownloadHelper
import app.network.ip.HostPoller
import app.model.Artist
import app.model.BaseResource
import app.model.TrackDraft
import app.model.Genre
import app.model.ItemType
import app.model.Playlist
import app.model.PlaylistPage
import retrofit2.Response
import app.model.ResourceStatus
import app.model.Track
import app.model.UserProfile
import app.model.base.MediaEntity
import app.ui.base2.BindingListAdapter
import app.ui.base2.OptionsDialogFragment
import app.ui.search.SearchMenuHandler
import app.connection.NetworkStateViewModel
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.Primitives
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadTask
import com.onesignal.OneSignal
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputLayout
import com.evderen.muzikna.R
import com.evderen.muzikna.helpers.FailureException
import com.evderen.muzikna.repository.db.MusicDB
import com.evderen.muzikna.ui.view_status.ViewStatusFragment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.text.NumberFormat
import java.time.Duration
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.Scanner
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {

  @JvmField
  var dialogFragment: OptionsDialogFragment? = null

  // OneSignal log levels by number: 1 NONE, 3 ERROR, 6 DEBUG, 7 VERBOSE.
  private fun osLog(level: Int, message: String, error: Throwable?) {
    OneSignal.onesignalLog(
      OneSignal.LOG_LEVEL.values()[level - 1],
      if (error == null) message else message + "\n" + getStackTraceString(error)
    )
  }

  @JvmStatic
  fun getHalfScreenWidth(context: Context): Int {
    // The context must be an AppCompatActivity, or the cast throws ClassCastException.
    val displayMetrics = DisplayMetrics()
    (context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
    // On a 1080 px wide screen at density 3, this gives 540 - 90 = 450.
    return (displayMetrics.widthPixels / 2) - dpToPx(context, 30)
  }

  @JvmStatic
  fun setHeight(view: View, value: Float) {
    val layoutParams = view.layoutParams
    layoutParams.height = value.toInt()
    // Assigning the params back makes the view request a new layout. The Float is truncated, so
    // 12.9 becomes 12.
    view.layoutParams = layoutParams
  }

  @JvmStatic
  @Throws(JSONException::class)
  fun getCustomJson(json: JSONObject): JSONObject {
    // A missing "custom" field gives "", which makes JSONObject throw JSONException.
    return JSONObject(json.optString("custom"))
  }

  @JvmStatic
  fun setWidth(view: View, value: Float) {
    val layoutParams = view.layoutParams
    layoutParams.width = value.toInt()
    view.layoutParams = layoutParams
  }

  @JvmStatic
  fun getAverageColor(bitmap: Bitmap?): Int {

    return if (bitmap == null) {

      Color.TRANSPARENT

    } else {

      // Scaling to 25x25 caps the work at 625 pixels. Channel sums then stay at most 625 × 255 =
      // 159375, well inside Int.
      val adjustedBitmap = Bitmap.createScaledBitmap(bitmap, 25, 25, false).copy(
        Bitmap.Config.ARGB_8888,
        true
      )

      val width = adjustedBitmap.width
      val height = adjustedBitmap.height

      val size = width * height
      val pixels = IntArray(size)

      adjustedBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

      var redBucket = 0
      var greenBucket = 0
      var blueBucket = 0

      var pixelsCount = 0

      for (i in 0 until size) {
        val pixel = pixels[i]
        // Only fully transparent pixels are skipped. Partly transparent ones count at full weight.
        if (Color.alpha(pixel) > 0) {
          redBucket += Color.red(pixel)
          greenBucket += Color.green(pixel)
          blueBucket += Color.blue(pixel)
          pixelsCount++
        }
      }

      // A fully transparent bitmap has no visible pixels to average
      if (pixelsCount == 0) {
        Color.TRANSPARENT
      } else {
        // The result is always opaque. One red (255,0,0) and one blue (0,0,255) pixel average to
        // (127,0,127).
        Color.argb(
          0xFF, redBucket / pixelsCount,
          greenBucket / pixelsCount,
          blueBucket / pixelsCount
        )
      }

    }

  }

  @JvmStatic
  fun setMarginEnd(view: View, value: Float) {
    val layoutParams = view.layoutParams

    if (layoutParams is ViewGroup.MarginLayoutParams) {
      val margin = value.toInt()
      layoutParams.marginEnd = margin
      layoutParams.marginEnd = margin
      view.layoutParams = layoutParams
    }
  }

  @JvmStatic
  fun Context.getDrawableCompat(id: Int): Drawable? {
    return AppCompatResources.getDrawable(this, id)
  }

  @JvmStatic
  fun TextView.setQuantityStringCompat(resId: Int, quantity: Int) {
    // A resId of 0 clears the text instead of looking up a missing resource. The quantity is also
    // the format argument.
    text = if (resId == 0) {
      ""
    } else {
      context.getQuantityStringCompat(resId, quantity, quantity)
    }
  }

  @JvmStatic
  fun indexOfItem(list: List<*>, id: String?): Int {
    for (index in list.indices) {
      if ((list[index] as MediaEntity).getEntityId().equals(id)) {
        return index
      }
    }
    // -1 when no MediaEntity has the id. Every element must be a MediaEntity, or the cast throws.
    return -1
  }

  @JvmStatic
  fun View.setVisibleOrGone(isVisible: Boolean?) {
    // null is treated as false and gives GONE.
    visibility = if (isVisible ?: false) View.VISIBLE else View.GONE
  }

  @JvmStatic
  fun createHealthCheckSettings(): InternetObservingSettings {
    val settingsBuilder = InternetObservingSettings.builder()
    settingsBuilder.host("https://api.example/health")
    val clientBuilder = OkHttpClient.Builder()
    val unit = TimeUnit.SECONDS
    // Each of the three client settings gets 5 seconds.
    clientBuilder.connectTimeout(5L, unit)
    clientBuilder.writeTimeout(5L, unit)
    clientBuilder.readTimeout(5L, unit)
    clientBuilder.addInterceptor(BackendHosts)
    val client = clientBuilder.build()
    settingsBuilder.strategy(HostPoller(client))
    settingsBuilder.interval(2000)
    settingsBuilder.initialInterval(2000)
    return settingsBuilder.build()
  }

  @JvmStatic
  fun View.setVisibleOrNot(isVisible: Boolean?) {
    // null gives INVISIBLE, so the view keeps its space.
    visibility = if (isVisible == true) View.VISIBLE else View.INVISIBLE
  }

  @JvmStatic
  fun Context.getLanguageCode(): String {
    return getLocaleCompat().language
  }

  @JvmStatic
  fun loadProcessedImage(view: SimpleDraweeView, url: String?, radius: Int?) {
    // A null or blank url leaves the current image unchanged. A null radius defaults to 15.
    if (url.isNullOrBlank()) {
      return
    }
    val postprocessor = IterativeBoxBlurPostProcessor(radius ?: 15)
    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
    requestBuilder.postprocessor = postprocessor
    val request = requestBuilder.build()
    val controllerBuilder = Fresco.newDraweeControllerBuilder()
    controllerBuilder.imageRequest = request
    controllerBuilder.oldController = view.controller
    view.controller = controllerBuilder.build() as PipelineDraweeController
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun getLastLocation(googleApiClient: GoogleApiClient): Location? {
    // The location call runs under the c.m.c0.d_4 lock and only when googleApiClient.f() is true.
    synchronized(c.m.c0.d_4) {
      if (googleApiClient.f()) {
        return LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
      }
      return null
    }
  }
  */
  @JvmStatic
  fun setupSearch(handler: SearchMenuHandler, activity: Activity) {
    val item = handler.findMenuItem(activity)
    if (item != null) {
      val searchView = item.actionView as? SearchView
      if (searchView != null) {
        handler.setupSearchView(searchView)
      }
    }
  }

  @JvmStatic
  fun Context.getLocaleCompat(): Locale {
    return resources.configuration.getLocaleCompat()
  }

  @JvmStatic
  fun setupSearchView(handler: SearchMenuHandler, searchView: SearchView) {
    searchView.setIconifiedByDefault(false)
    searchView.queryHint = searchView.context.getString(R.string.search_for_something)
    searchView.setOnQueryTextListener(handler)
  }

  @JvmStatic
  fun Configuration.getLocaleCompat(): Locale {
    // Above API N the first entry of the locale list is used. Otherwise the deprecated single
    // locale field is read.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
      locales.get(0)
    } else {
      locale
    }
  }

  @JvmStatic
  fun Context.showSnackbar(messageId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
    val message = getString(messageId)
    showSnackbar(message, duration)
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun getMostRecentNotificationIdFromGroup(db: q3, groupId: String?, isGroupless: Boolean): Int? {
    // Groupless rows need "IS NULL", because "= ?" never matches NULL in SQL. Only the newest
    // active non-summary row is read, via the "1" limit. An empty result returns null.
    val cursor = db.E(
      "notification",
      null,
      (if (isGroupless) "group_id IS NULL" else "group_id = ?") +
          " AND dismissed = 0 AND opened = 0 AND is_summary = 0",
      if (isGroupless) null else arrayOf(groupId),
      null,
      null,
      "created_time DESC",
      "1"
    )
    if (!cursor.moveToFirst()) {
      cursor.close()
      return null
    }
    val androidNotificationId = cursor.getInt(cursor.getColumnIndex("android_notification_id"))
    cursor.close()
    return androidNotificationId
  }
  */
  @JvmStatic
  fun Context.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {

    val rootLay = (this as Activity).window.decorView
      .findViewById<View>(android.R.id.content)
    val snackbar = Snackbar.make(rootLay, message, duration)

    snackbar.setAnimationMode(0)

    snackbar.view.setBackgroundTintList(
      ColorStateList.valueOf(
        ContextCompat.getColor(rootLay.context, R.color.color_primary)
      )
    )

    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(Color.WHITE)
    snackbar.show()
  }

  @JvmStatic
  fun getNotificationManager(context: Context): NotificationManager {
    return context.getSystemService("notification") as NotificationManager
  }

  @JvmStatic
  fun getNotificationIdFromJson(json: JSONObject?): String? {
    if (json == null) {
      return null
    }
    return parseCustomId(json.optString("custom", null))
  }

  @JvmStatic
  fun parseCustomId(custom: String?): String? {
    try {
      val customJSON = JSONObject(custom)

      if (customJSON.has("i"))
        return customJSON.optString("i", null)
      else
        osLog(6, "Not a OneSignal formatted JSON string. No 'i' field in custom.", null)
    } catch (e: JSONException) {
      osLog(6, "Not a OneSignal formatted JSON String, error parsing string as JSON.", null)
    }

    return null
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun checkGmsMissing() {

    // Nothing is checked unless b3.n() returns true.
    if (!b3.n())
      return

    var gmsMissing = false

    try {
      val pm = e3.b.packageManager
      val pi = pm.getPackageInfo(
        "com.google.android.gms",
        PackageManager.GET_META_DATA
      )

      val label = pi.applicationInfo.loadLabel(pm) as String

      gmsMissing = label != "Market"
    } catch (e: PackageManager.NameNotFoundException) {
    }

    if (gmsMissing) {
      val prefsName = r3.a
      // Either preference suppresses the prompt. "Skip" stores GT_DO_NOT_SHOW_MISSING_GPS so the
      // prompt is not shown again.
      if (!r3.b(prefsName, "PREFS_OS_DISABLE_GMS_MISSING_PROMPT", false)) {
        if (r3.b(prefsName, "GT_DO_NOT_SHOW_MISSING_GPS", false)) {
          return
        }
        b3.x(Runnable {
          // The dialog is skipped when e3.k() returns no activity.
          val activity = e3.k() ?: return@Runnable

          val alertBodyText = b3.f(
            activity,
            "onesignal_gms_missing_alert_text",
            "To receive push notifications please press 'Update' to enable 'Google Play services'."
          )
          val updateText = b3.f(activity, "onesignal_gms_missing_alert_button_update", "Update")
          val skipText = b3.f(activity, "onesignal_gms_missing_alert_button_skip", "Skip")
          val closeText = b3.f(activity, "onesignal_gms_missing_alert_button_close", "Close")

          AlertDialog.Builder(activity)
            .setMessage(alertBodyText)
            .setPositiveButton(updateText) { _, _ ->
              try {
                val googleAPI = c.h.a.e.d.e.d_4
                val result = googleAPI.d(e3.b)
                var pendingIntent: PendingIntent? = null
                val intent = googleAPI.a(activity, result, null)
                if (intent != null) {
                  pendingIntent = PendingIntent.getActivity(activity, 9000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                pendingIntent?.send()
              } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
              }
            }
            .setNegativeButton(skipText) { _, _ ->
              r3.i(r3.a, "GT_DO_NOT_SHOW_MISSING_GPS", true)
            }
            .setNeutralButton(closeText, null)
            .create().show()
        })
      }
    }
  }
  */
  // Some locales fail to format plurals; fall back to US formatting and report the failure
  @JvmStatic
  fun Context.getQuantityStringCompat(
    id: Int,
    quantity: Int,
    vararg formatArgs: Any
  ): String {
    try {
      return resources.getQuantityString(id, quantity, *formatArgs)
    } catch (e: ArithmeticException) {
      // The raw format is fetched without arguments, so this second call does not take the failing
      // formatting path.
      val format = resources.getQuantityString(id, quantity)

      val crashlytics = FirebaseCrashlytics.getInstance()
      val language = getLocaleCompat().toString()
      crashlytics.setCustomKey("language", language)
      crashlytics.log("raw string: $format")
      crashlytics.recordException(e)

      // Locale.US keeps the fallback formatting independent of the locale that failed.
      return String.format(Locale.US, format, *formatArgs)
    }
  }

  @JvmStatic
  fun serialize(value: Any?): ByteArray? {
    var oos: ObjectOutputStream? = null
    var bos: ByteArrayOutputStream? = null
    try {
      bos = ByteArrayOutputStream()
      oos = ObjectOutputStream(bos)
      oos.writeObject(value)
      oos.flush()
      return bos.toByteArray()
    } catch (e: IOException) {
      e.printStackTrace()
      return null
    } finally {
      // The object stream is closed before the byte stream that it wraps.
      closeQuietly(oos)
      closeQuietly(bos)
    }
  }

  @JvmStatic
  fun getRandomIndex(count: Int): Int {
    // With count 1 the only index is 0.
    if (count == 1) {
      return 0
    }
    // The mask clears the sign bit, so the remainder is never negative: an index in [0, count).
    return (Random().nextInt() and 0x7fffffff) % count
  }

  @JvmStatic
  fun Int.formatNumber(context: Context, useGrouping: Boolean = true): String {
    val numberFormat = NumberFormat.getInstance(context.getLocaleCompat())
    numberFormat.isGroupingUsed = useGrouping
    return numberFormat.format(this)
  }

  @JvmStatic
  fun getSearchMenuItem(handler: SearchMenuHandler, activity: Activity): MenuItem? {
    val toolbar = activity.findViewById<View>(handler.searchMenuId) as Toolbar?
    if (toolbar != null) {
      // menu_search is inflated only when the search item is absent, so repeated calls do not add
      // duplicates.
      if (toolbar.menu.size() < 1 || toolbar.menu.findItem(R.id.menu_search_item) == null) {
        toolbar.inflateMenu(R.menu.menu_search)
      }
      val menu: Menu? = toolbar.menu
      if (menu != null) {
        return menu.findItem(R.id.menu_search_item)
      }
    }
    return null
  }

  // Offline errors are reported without a stack trace
  @JvmStatic
  fun getStackTraceString(throwable: Throwable): String {
    var cause: Throwable? = throwable
    // The whole cause chain is searched, so a wrapped UnknownHostException also yields "".
    while (cause != null) {
      if (cause is UnknownHostException) {
        return ""
      }
      cause = cause.cause
    }
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    throwable.printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
  }

  @JvmStatic
  fun deserialize(data: ByteArray?): Any? {

    if (null == data) {
      return null
    }

    var ois: ObjectInputStream? = null
    var bis: ByteArrayInputStream? = null

    try {
      bis = ByteArrayInputStream(data)
      ois = ObjectInputStream(bis)

      return ois.readObject()
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
      return null
    } finally {
      closeQuietly(ois)
      closeQuietly(bis)
    }

  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun findSummaryNotificationId(db: p3, groupId: String?): Int? {
    var cursor: Cursor? = null
    var summaryNotifId: Int? = null
    try {
      cursor = (db as q3).C(
        "notification",
        arrayOf("android_notification_id"),
        "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 1",
        arrayOf(groupId),
        null,
        null,
        null
      )
      if (cursor.moveToFirst()) {
        summaryNotifId = cursor.getInt(cursor.getColumnIndex("android_notification_id"))
      }
      cursor.close()
    } catch (error: Throwable) {
      e3.a(3, "Error getting android notification id for summary notification group: $groupId", error)
    } finally {
      // Covers the exception path. On success the cursor was already closed inside the try.
      if (cursor != null && !cursor.isClosed) {
        cursor.close()
      }
    }
    return summaryNotifId
  }
  */
  @JvmStatic
  fun jsonArrayToString(array: JSONArray): String {
    // Joins quoted items with no separator: ["a","b"] becomes ["a""b"]. The result only serves the
    // contains checks in generateJsonDiffArray. A JSONException stops the loop and keeps what was
    // built so far.
    var result = "["
    try {
      for (i in 0 until array.length()) {
        result = result + "\"" + array.getString(i) + "\""
      }
    } catch (e: JSONException) {
    }
    return "$result]"
  }

  @JvmStatic
  val Any.TAG: String
    get() = if (!javaClass.isAnonymousClass) {
      // Log tags are kept within 23 characters. "ExtremelyLongActivityClassName" keeps its first
      // 23.
      val name = javaClass.simpleName
      if (name.length <= 23) name else name.substring(0, 23)
    } else {
      // Anonymous classes have an empty simpleName, so the full name is used. Its last 23
      // characters are kept, which hold the "$1"-style suffix.
      val name = javaClass.name
      if (name.length <= 23) name else name.substring(name.length - 23, name.length)
    }

  @JvmStatic
  fun updateLocale(context: Context, language: String?): Configuration {
    val configuration = context.resources.configuration
    val locale = configuration.getLocaleCompat()
    // An empty language keeps the current locale. A null language reaches the !! and throws
    // NullPointerException.
    if (language != "" && locale.language != language) {
      val newLocale = Locale(language!!)
      // Changes the process-wide default locale as well as this configuration.
      Locale.setDefault(newLocale)
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        configuration.setLocale(newLocale)
      } else {
        configuration.locale = newLocale
      }
    }
    return configuration
  }

  @JvmStatic
  fun createBundle(usersList: ItemPageApi?, title: String?, kind: Int): Bundle {
    val bundle = Bundle()
    bundle.putSerializable("usersList", usersList)
    bundle.putSerializable("title", title)
    bundle.putSerializable("kind", kind)

    return bundle
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun updateSummaryAfterChildRemoved(
    context: Context,
    db: p3,
    groupId: String?,
    dismissed: Boolean
  ) {
    val summaryCursor: Cursor
    try {
      summaryCursor = updateGroupSummary(context, db, groupId, dismissed)
    } catch (error: Throwable) {
      e3.a(3, "Error running updateSummaryNotificationAfterChildRemoved!", error)
      return
    }

    // updateGroupSummary closes the cursor before returning, so this check only guards against a
    // path that leaves it open.
    if (!summaryCursor.isClosed) {
      summaryCursor.close()
    }
  }
  */
  @JvmStatic
  fun fileExists(path: String?): Boolean {
    return !path.isNullOrBlank() && File(path).exists()
  }

  @JvmStatic
  fun FragmentContainerView.setViewStatusIsEmpty(isEmpty: Boolean?) {
    val fragment = viewStatusFragment(this)
    if (fragment != null) {
      val viewStatusViewModel = fragment.viewModel as NetworkStateViewModel
      // null counts as empty.
      viewStatusViewModel.isOnline.setValue(isEmpty ?: true)
    }
  }

  // Splits an array change into "<key>_a" (added) and "<key>_d" (removed) entries
  @JvmStatic
  @Throws(JSONException::class)
  fun generateJsonDiffArray(key: String, array: JSONArray, oldArray: JSONArray?, output: JSONObject) {
    // Keys already ending in "_a" or "_d" are copied whole and never split again.
    if (!key.endsWith("_a") && !key.endsWith("_d")) {
      val arrayString = jsonArrayToString(array)
      val added = JSONArray()
      val removed = JSONArray()
      val oldArrayString = if (oldArray == null) null else jsonArrayToString(oldArray)
      for (i in 0 until array.length()) {
        // Every element of the new array must be a String, or the cast throws ClassCastException.
        val item = array.get(i) as String
        if (oldArray == null || !oldArrayString!!.contains(item)) {
          added.put(item)
        }
      }
      if (oldArray != null) {
        for (i in 0 until oldArray.length()) {
          val item = oldArray.getString(i)
          if (!arrayString.contains(item)) {
            removed.put(item)
          }
        }
      }
      // Empty added or removed arrays are left out. With old ["a","b"] and new ["b","c"], the
      // output is key_a ["c"] and key_d ["a"]. A null old array puts every item in key_a.
      if (added.toString() != "[]") {
        output.put(key + "_a", added)
      }
      if (removed.toString() != "[]") {
        output.put(key + "_d", removed)
      }
      return
    }
    output.put(key, array)
  }

  @JvmStatic
  fun FragmentContainerView.setViewStatusOnRetry(onRetry: (() -> Unit)?) {
    if (onRetry != null) {
      val fragment = viewStatusFragment(this)
      if (fragment != null) {
        val viewStatusViewModel = fragment.viewModel as NetworkStateViewModel
        viewStatusViewModel.retryAction = onRetry
      }
    }
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun updateGroupSummary(
    context: Context,
    db: p3,
    groupId: String?,
    dismissed: Boolean
  ): Cursor {
    val dbHelper = db as q3

    // Get all active notifications for the group
    val cursor = dbHelper.C(
      "notification",
      arrayOf("android_notification_id", "created_time"),
      "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0",
      arrayOf(groupId),
      null,
      null,
      "_id DESC"
    )
    // Three cases by the number of active, unopened, non-summary children left in the group. With
    // none, the summary is cancelled. With one, that child is handed to
    // OSNotificationRestoreWorkManager.b. With two or more, the summary job is rebuilt. The
    // returned cursor is already closed on every path.
    val count = cursor.count
    if (count == 0) {
      cursor.close()

      // A group without a summary row has nothing to cancel.
      val summaryId = findSummaryNotificationId(dbHelper, groupId) ?: return cursor
      val notificationManager = context.getSystemService("notification") as NotificationManager

      notificationManager.cancel(summaryId)
      val values = ContentValues()
      // The summary row takes the same flag as the child that was removed: dismissed or opened.
      values.put(if (dismissed) "dismissed" else "opened", 1)
      dbHelper.M(
        "notification",
        values,
        "android_notification_id = $summaryId",
        null
      )

      return cursor
    } else if (count == 1) {
      cursor.close()
      if (findSummaryNotificationId(dbHelper, groupId) == null) {
        return cursor
      }

      var body: Cursor? = null
      val restoreDbHelper = q3.f(context)

      try {
        body = restoreDbHelper.C(
          "notification",
          OSNotificationRestoreWorkManager.a,
          "group_id = ? AND dismissed = 0 AND opened = 0 AND is_summary = 0",
          arrayOf(groupId),
          null,
          null,
          null
        )
        OSNotificationRestoreWorkManager.b(context, body, 0, true)
      } catch (error: Throwable) {
        e3.a(3, "Error restoring notification records! ", error)
      } finally {
        if (body != null && !body.isClosed) {
          body.close()
        }
      }

      return cursor
    } else {
      try {
        // Update summary
        cursor.moveToFirst()
        // Rows are ordered by _id DESC, so the first row is the child with the highest _id. Its
        // created_time becomes the rebuilt summary's time.
        val createdTime = cursor.getLong(cursor.getColumnIndex("created_time"))
        cursor.close()
        if (findSummaryNotificationId(dbHelper, groupId) == null) {
          return cursor
        }

        val summaryJob = w1(context)
        summaryJob.e = true
        summaryJob.f = createdTime
        val summaryGcm = JSONObject()
        summaryGcm.put("grp", groupId)
        summaryJob.d = summaryGcm

        c.m.r_2.t(summaryJob.c_4)
        c.m.r_2.e(summaryJob, null)
      } catch (ignored: JSONException) {
      }
    }

    return cursor
  }
  */
  @JvmStatic
  fun FragmentContainerView.setViewStatus(status: ResourceStatus?) {
    if (status != null) {
      val fragment = viewStatusFragment(this)
      if (fragment != null) {
        val viewStatusViewModel = fragment.viewModel as NetworkStateViewModel
        viewStatusViewModel.connectionState.setValue(status)
      }
    }
  }

  @JvmStatic
  fun isHttpUrl(bundle: Bundle, key: String): Boolean {
    val value = bundle.getString(key, "").trim()
    return value.startsWith("http://") || value.startsWith("https://")
  }

  @JvmStatic
  fun isEmptyList(list: List<*>?): Boolean {
    return list == null || list.isEmpty()
  }

  @JvmStatic
  @Throws(Exception::class)
  fun getItemType(typeId: Int): ItemType {
    val itemType = ItemType.values().firstOrNull { it.code == typeId }
    // Unknown ids throw instead of returning a default type.
    return itemType ?: throw Exception("Invalid type id")
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  // True when the table is missing or its columns differ from the expected definition
  @JvmStatic
  fun isTableSchemaChanged(database: SQLiteDatabase?, table: c.k.a.c.e): Boolean {
    val tableName = table.a
    var tableExists = false
    if (tableName != null && database != null && database.isOpen) {
      var cursor: Cursor? = null
      var count = 0
      try {
        cursor = database.rawQuery(
          "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
          arrayOf("table", tableName)
        )
        if (cursor.moveToFirst()) {
          count = cursor.getInt(0)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        cursor?.close()
      }
      tableExists = count > 0
    }
    if (!tableExists) {
      return true
    }

    // "select *" is used only for its column names, which are available even when the table has no
    // rows.
    val columnsCursor = database!!.rawQuery("select * from " + table.a, null) ?: return false
    try {
      val size = table.b.size
      // Equal column counts plus every actual column being found in table.b means no change.
      // Column order is ignored.
      if (size == columnsCursor.columnCount) {
        for (i in 0 until size) {
          val columnName = columnsCursor.getColumnName(i)
          var index = -1
          for (j in 0 until table.b.size) {
            if (table.b.get(j).a.equals(columnName)) {
              index = j
              break
            }
          }
          if (index == -1) {
            return true
          }
        }
        return false
      }
      return true
    } finally {
      columnsCursor.close()
    }
  }
  */
  @JvmStatic
  fun parseUserProfile(string: String?): UserProfile {
    return Gson().fromJson(string, object : TypeToken<UserProfile>() {}.type)
  }

  @JvmStatic
  fun isNotEmptyList(list: List<*>?): Boolean {
    return !isEmptyList(list)
  }

  @JvmStatic
  fun parseSessionJson(string: String?): Artist {
    val parsed: Any? = Gson().fromJson(string, Artist::class.java as Type)
    return Primitives.wrap(Artist::class.java).cast(parsed)
  }

  @JvmStatic
  fun hasCustomField(bundle: Bundle?): Boolean {
    var notificationId: String? = null
    if (bundle != null && !bundle.isEmpty) {
      val customJSONString = bundle.getString("custom", null)
      if (customJSONString != null) {
        notificationId = parseCustomId(customJSONString)
      } else {
        osLog(6, "Not a OneSignal formatted Bundle. No 'custom' field in the bundle.", null)
      }
    }

    // True only when custom parses and holds an "i" field.
    return notificationId != null
  }

  @JvmStatic
  fun parseCategoryItems(string: String?): List<Genre> {
    return Gson().fromJson(string, object : TypeToken<MutableList<Genre>>() {}.type)
  }

  @JvmStatic
  @Throws(IOException::class)
  fun String.loadFromUri(context: Context): Bitmap {

    val mUri = Uri.parse(this)

    val mBitmap: Bitmap

    // ImageDecoder is used from API 28. Older versions fall back to MediaStore.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, mUri))
    } else {
      mBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, mUri)
    }

    return mBitmap
  }

  @JvmStatic
  fun parseTrackInfos(string: String?): List<Track> {

    val gsonBuilder = GsonBuilder()
    gsonBuilder.excludeFieldsWithoutExposeAnnotation()
    val gson = gsonBuilder.create()

    try {
      return gson.fromJson(string, object : TypeToken<MutableList<Track>>() {}.type)
    } catch (error: RuntimeException) {

      // A payload that fails to parse is logged element by element, recorded as a non-fatal, then
      // rethrown to the caller.
      try {
        val json = JSONArray(string)

        for (i in 0 until json.length()) {
          val track = json.getJSONObject(i)
          FirebaseCrashlytics.getInstance().log("Track($i): $track")
        }
      } catch (e: JSONException) {
        FirebaseCrashlytics.getInstance().log("${e.message}")
      }

      FirebaseCrashlytics.getInstance().recordException(error)
      throw error
    }

  }

  @JvmStatic
  fun setPlaceholderColor(view: SimpleDraweeView, colorRes: Int?) {
    val color = view.context.resources.getColor(colorRes!!)
    val drawable = ColorDrawable(color)
    view.hierarchy.setPlaceholderImage(drawable)
  }

  @JvmStatic
  fun extractData(resource: BaseResource<*>): Any {
    // Succeeds only with SUCCESS status and non-null data. Anything else throws FailureException
    // with the status and message.
    if (resource.status == ResourceStatus.SUCCESS) {
      val data = resource.data
      if (data != null) {
        return data
      }
    }
    throw FailureException(
      "Request failed with status: " + resource.status + "\nreason: " + resource.message.toString()
    )
  }

  @JvmStatic
  fun setImageUri(view: SimpleDraweeView, url: String?) {
    view.setImageURI(url)
  }

  @JvmStatic
  fun Disposable.addTo(compositeDisposable: CompositeDisposable?): Disposable {
    compositeDisposable?.add(this)
    return this
  }

  @JvmStatic
  fun setDurationText(textView: TextView, seconds: Int) {
    textView.text = formatDuration(seconds.toLong(), textView.context)
  }

  @JvmStatic
  fun addTrackToPlaylist(activity: AppCompatActivity, playlist: Playlist, track: Track) {
    val apiClient = MusicApiClient.instance
    val body = JsonObject()
    val trackIds = JsonArray()
    val trackId = track.getEntityId()
    trackIds.add(if (trackId == null) JsonNull.INSTANCE else JsonPrimitive(trackId))
    body.addProperty("playlistId", playlist.getEntityId())
    body.add("trackIds", trackIds)
    apiClient.service.addTrackToPlaylist(body)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(AddToPlaylistHandler(activity), ErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun makeRequest(
    url: String,
    method: String?,
    jsonBody: JSONObject?,
    responseHandler: x3?,
    timeout: Int,
    cacheKey: String?
  ) {
    // The request blocks the calling thread through the joins below, so calling from the main
    // thread throws.
    if (b3.q()) {
      throw c.m.w2("Method: $method was called from the Main Thread!")
    }
    // Only requests with a method are skipped when e3.T(null) is true. GET requests, with a null
    // method, always run.
    if (method != null && e3.T(null)) {
      return
    }
    // One-slot array so the connection thread can hand its callback thread back to the calling
    // thread for the final join.
    val callbackThread = arrayOfNulls<Thread>(1)
    val connectionThread = Thread({
      // The thread stats tag is set only on API 26 and above.
      if (Build.VERSION.SDK_INT >= 26) {
        TrafficStats.setThreadStatsTag(10000)
      }
      var connection: HttpURLConnection? = null
      // Stays -1 when the failure happens before a response code arrives. The failure callback
      // then receives -1.
      var httpResponse = -1
      var resultThread: Thread? = null
      try {
        e3.a(6, "OneSignalRestClient: Making request to: https://api.onesignal.com/$url", null)
        connection = FirebasePerfUrlConnection.instrument(
          URL("https://api.onesignal.com/$url").openConnection()
        ) as HttpURLConnection
        connection.useCaches = false
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        connection.setRequestProperty("SDK-Version", "onesignal/android/040401")
        connection.setRequestProperty("Accept", "application/vnd.onesignal.v1+json")
        if (jsonBody != null) {
          connection.doInput = true
        }
        if (method != null) {
          connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
          connection.requestMethod = method
          connection.doOutput = true
        }
        if (jsonBody != null) {
          val body = jsonBody.toString()
          e3.a(6, "OneSignalRestClient: $method SEND JSON: $body", null)
          val bytes = body.toByteArray(charset("UTF-8"))
          // The fixed length is the UTF-8 byte count, not the character count. "é" is one
          // character but two bytes.
          connection.setFixedLengthStreamingMode(bytes.size)
          connection.outputStream.write(bytes)
        }
        // A stored ETag for this key is sent as if-none-match. A 304 reply is then answered from
        // the JSON cached under the same key.
        if (cacheKey != null) {
          val etag = r3.f(r3.a, "PREFS_OS_ETAG_PREFIX_$cacheKey", null)
          if (etag != null) {
            connection.setRequestProperty("if-none-match", etag)
            e3.a(6, "OneSignalRestClient: Adding header if-none-match: $etag", null)
          }
        }
        httpResponse = connection.responseCode
        e3.a(7, "OneSignalRestClient: After con.getResponseCode to: https://api.onesignal.com/$url", null)
        // Only 200 and 202 count as success. 304 goes to the cache branch below, and every other
        // code is reported as a failure.
        if (httpResponse == 200 || httpResponse == 202) {
          e3.a(6, "OneSignalRestClient: Successfully finished request to: https://api.onesignal.com/$url", null)
          val inputStream = connection.inputStream
          val scanner = Scanner(inputStream, "UTF-8")
          // The "\A" delimiter makes the whole stream a single token. An empty body yields ""
          // rather than throwing.
          val json = if (scanner.useDelimiter("\\A").hasNext()) scanner.next() else ""
          scanner.close()
          e3.a(6, "OneSignalRestClient: " + (method ?: "GET") + " RECEIVED JSON: " + json, null)
          if (cacheKey != null) {
            val etag = connection.getHeaderField("etag")
            if (etag != null) {
              e3.a(6, "OneSignalRestClient: Response has etag of $etag so caching the response.", null)
              val prefsName = r3.a
              r3.h(prefsName, "PREFS_OS_ETAG_PREFIX_$cacheKey", etag)
              r3.h(prefsName, "PREFS_OS_HTTP_CACHE_PREFIX_$cacheKey", json)
            }
          }
          if (responseHandler != null) {
            resultThread = Thread(c.m.v3(responseHandler, json), "OS_REST_SUCCESS_CALLBACK")
            resultThread.start()
          }
        } else if (httpResponse != 304) {
          e3.a(6, "OneSignalRestClient: Failed request to: https://api.onesignal.com/$url", null)
          // Some failures give no error stream, so the normal input stream is read instead.
          var errorStream: InputStream? = connection.errorStream
          if (errorStream == null) {
            errorStream = connection.inputStream
          }
          val json: String?
          if (errorStream != null) {
            val scanner = Scanner(errorStream, "UTF-8")
            json = if (scanner.useDelimiter("\\A").hasNext()) scanner.next() else ""
            scanner.close()
            e3.a(4, "OneSignalRestClient: $method RECEIVED JSON: $json", null)
          } else {
            e3.a(4, "OneSignalRestClient: $method HTTP Code: $httpResponse No response body!", null)
            json = null
          }
          if (responseHandler != null) {
            resultThread = Thread(c.m.w3(responseHandler, httpResponse, json, null), "OS_REST_FAILURE_CALLBACK")
            resultThread.start()
          }
        } else {
          // 304: answer with the response cached for this key
          val cachedJson = r3.f(r3.a, "PREFS_OS_HTTP_CACHE_PREFIX_$cacheKey", null)
          e3.a(
            6,
            "OneSignalRestClient: " + (method ?: "GET") + " - Using Cached response due to 304: " + cachedJson,
            null
          )
          if (responseHandler != null) {
            resultThread = Thread(c.m.v3(responseHandler, cachedJson), "OS_REST_SUCCESS_CALLBACK")
            resultThread.start()
          }
        }
      } catch (error: Throwable) {
        // ConnectException and UnknownHostException are logged at level 5 as offline, without the
        // throwable. Every other error is logged at level 4 with it. Both paths still call the
        // failure handler.
        if (error !is ConnectException && error !is UnknownHostException) {
          e3.a(4, "OneSignalRestClient: $method Error thrown from network stack. ", error)
        } else {
          e3.a(
            5,
            "OneSignalRestClient: Could not send last request, device is offline. Throwable: " + error.javaClass.name,
            null
          )
        }
        if (responseHandler != null) {
          resultThread = Thread(c.m.w3(responseHandler, httpResponse, null, error), "OS_REST_FAILURE_CALLBACK")
          resultThread.start()
        }
      } finally {
        connection?.disconnect()
      }
      // Set after the finally block, so the caller sees either the started callback thread or
      // null.
      callbackThread[0] = resultThread
    }, "OS_HTTPConnection")
    connectionThread.start()
    // Waits at most the request timeout plus 5000 ms for the connection thread. With the 60000 ms
    // GET timeout that is 65000 ms. A thread still running after that is interrupted. The callback
    // thread is then joined with no limit, so this call returns only after the handler has
    // finished.
    val joinTimeout = (timeout + 5000).toLong()
    try {
      connectionThread.join(joinTimeout)
      if (connectionThread.state != Thread.State.TERMINATED) {
        connectionThread.interrupt()
      }
      callbackThread[0]?.join()
    } catch (e: InterruptedException) {
      e.printStackTrace()
    }
  }
  */
  @JvmStatic
  fun ViewGroup.animateLayoutChanges(
    ordering: Int = 0,
    finished: (TransitionSet) -> Unit = {}
  ) {
    val transition: TransitionSet = AutoTransition()
    transition.setOrdering(ordering)
    finished(transition)
    TransitionManager.beginDelayedTransition(this, transition)
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  /**
   * Call after restored or disabled notifications have been handled to persist the state and prevent duplicate processing
   */
  @JvmStatic
  fun markNotificationDismissed(job: w1) {
    // -1 means no android id was assigned, so there is no row to update.
    if (job.b() == -1) return

    e3.a(6, "Marking restored or disabled notifications as dismissed: $job", null)

    val whereStr = "android_notification_id = " + job.b()

    val dbHelper = q3.f(job.c_4)
    val values = ContentValues()
    values.put("dismissed", 1)

    dbHelper.M("notification", values, whereStr, null)
    c.m.f.b(dbHelper, job.c_4)
  }
  */
  @JvmStatic
  fun <T> T.applyIf(condition: Boolean, onTrue: T.() -> Unit): T {
    if (condition) {
      onTrue(this)
    }
    return this
  }

  /**
   * Int widens to Long and Float to Double, so 3 becomes 3L. Other types pass through unchanged.
   */
  @JvmStatic
  fun normalizeNumber(value: Any): Any {
    val type = value.javaClass
    if (type == java.lang.Integer::class.java) {
      return (value as Int).toLong()
    }
    return if (type == java.lang.Float::class.java) (value as Float).toDouble() else value
  }

  @JvmStatic
  fun bundleAsJsonObject(bundle: Bundle): JSONObject {
    val json = JSONObject()
    for (key in bundle.keySet()) {
      try {
        json.put(key, bundle.get(key))
      } catch (e: JSONException) {
        // A key that fails is logged and skipped. The other keys are still copied.
        osLog(3, "bundleAsJSONObject error for key: $key", e)
      }
    }
    return json
  }

  @JvmStatic
  fun <T> MutableLiveData<T>.notifyObserver() {
    // Re-sets the same value so observers are notified after it was mutated in place. setValue
    // must run on the main thread.
    setValue(getValue())
  }

  @SuppressLint("CheckResult")
  @JvmStatic
  fun runInBackground(runnable: Runnable, onError: Consumer<in Throwable>) {
    val task = RunnableCompletable(runnable)
    val observable = Observable.create(task).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    val emptyConsumer = Functions.emptyConsumer<Any>()
    val emptyAction = Functions.EMPTY_ACTION
    observable.doOnError(onError)
      .subscribe(NoOpConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE, emptyAction, emptyConsumer)
  }

  @JvmStatic
  fun showAddPlaylistDialog(activity: AppCompatActivity, listener: PlaylistConsumer) {

    val playlist = Playlist()

    val view = activity.layoutInflater.inflate(R.layout.dialog_add_playlist, null)
    val playlistNameEditText = view.findViewById<View>(R.id.playListName) as EditText
    val isPublic = view.findViewById<View>(R.id.checkbox_is_public) as CheckBox

    val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
    val createListener = CreatePlaylistDialogListener(playlist, playlistNameEditText, isPublic, listener)
    builder.setPositiveButton(R.string.create, createListener)
    builder.setNegativeButton(activity.getString(R.string.cancel), null)
    builder.setTitle(R.string.create_playlist)
    builder.setView(view)

    builder.create().show()
  }

  @JvmStatic
  fun hasBroadcastReceiver(context: Context, intent: Intent): Boolean {
    val receivers: List<ResolveInfo>? = context.packageManager.queryBroadcastReceivers(intent, 0)
    return receivers != null && receivers.size > 0
  }

  @SuppressLint("CheckResult")
  @JvmStatic
  fun showPlaylistMenu(activity: AppCompatActivity, item: Track) {
    val functionsList = ArrayList<Any>()
    val playlistsList = ArrayList<Playlist>()
    val imagesList = ArrayList<Int>()
    val titlesList = ArrayList<String>()
    titlesList.add(activity.getString(R.string.add_new_playlist))
    imagesList.add(R.drawable.ic_add_playlist_white_24dp)
    functionsList.add(PlaylistCreateClickListener(activity, item))

    val bundle = Bundle()
    bundle.putIntegerArrayList("itemsIcons", imagesList)
    bundle.putStringArrayList("itemsTitles", titlesList)
    bundle.putSerializable("itemsClickEvents", functionsList)

    val fm = activity.supportFragmentManager

    val optionsDialog = OptionsDialogFragment()
    optionsDialog.arguments = bundle
    optionsDialog.show(fm, "DIALOG_FRAGMENT_TAG")
    dialogFragment = optionsDialog

    val apiClient = MusicApiClient.instance
    val userId = SessionManager.instance.userData!!.getId()
    apiClient.wrapResponse(
      apiClient.service.getUserPlaylists(userId, 0, 10)
        .map(PlaylistPagesMapper.INSTANCE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .toObservable() as Observable<Response<PlaylistPage>>
    )
      .subscribe(
        PlaylistsLoader(playlistsList, activity, item),
        Consumer<Throwable> { it.message },
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer()
      )
  }

  @JvmStatic
  fun checkPermission(context: Context, permission: String): Int {
    // Any thrown error reads as -1, which equals PackageManager.PERMISSION_DENIED.
    return try {
      context.checkPermission(permission, Process.myPid(), Process.myUid())
    } catch (error: Throwable) {
      -1
    }
  }

  @JvmStatic
  fun orZero(value: Int?): Int {
    return value ?: 0
  }

  @JvmStatic
  fun closeQuietly(closeable: Closeable?) {
    if (null == closeable) return

    try {
      closeable.close()
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun postAsync(url: String, jsonBody: JSONObject?, responseHandler: x3?) {
    Thread({
      // 120000 ms timeout, run on its own thread so the caller never blocks.
      makeRequest(url, "POST", jsonBody, responseHandler, 120000, null)
    }, "OS_REST_ASYNC_POST").start()
  }
  */
  @JvmStatic
  fun formatDuration(seconds: Long, context: Context): String {
    // Hours are dropped: 3725 seconds shows as "02:05".
    val minutes = seconds % 3600L / 60L
    val remainingSeconds = seconds % 60L
    return String.format(context.getLocaleCompat(), "%02d:%02d", minutes, remainingSeconds)
  }

  @JvmStatic
  fun <T> MutableLiveData<OneShotEvent<T>>.postEvent(value: T) {
    // postValue works from any thread. If several events are posted before the main thread runs,
    // only the last is delivered.
    postValue(OneShotEvent(value))
  }

  @JvmStatic
  fun createDirectories(path: String?): Boolean {
    if (!TextUtils.isEmpty(path)) {
      val folder = File(path)
      if (folder.exists()) {
        if (folder.isDirectory) {
          return true
        }
        // a file is in the way, delete it
        folder.delete()
      }
      return folder.mkdirs()
    }
    return false
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun post(url: String, jsonBody: JSONObject?, responseHandler: x3?) {
    // Blocks the calling thread until the request and its callback finish, so it must not be
    // called from the main thread.
    makeRequest(url, "POST", jsonBody, responseHandler, 120000, null)
  }
  */
  @JvmStatic
  fun deleteFileOrDirectory(file: File?): Boolean {
    if (file != null && file.exists()) {
      if (file.isFile) {
        file.delete()
      } else if (file.isDirectory) {
        // Children are deleted first, because File.delete fails on a non-empty directory.
        val files = file.listFiles()
        if (files != null) {
          for (child in files) {
            deleteFileOrDirectory(child)
          }
        }
        file.delete()
      }
    }
    // Returns true whether or not any delete succeeded.
    return true
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun processBundleFromReceiver(
    context: Context,
    bundle: Bundle,
    notificationExtenderCallback: c.m.g0
  ) {
    val result = c.m.h0()

    // Bundles whose custom JSON has no "i" field are answered at once with a fresh result.
    if (!hasCustomField(bundle)) {
      notificationExtenderCallback.a(result)
      return
    }

    result.a = true

    // Move the "o" action buttons into the custom payload
    if (bundle.containsKey("o")) {

      try {

        val js = JSONObject(bundle.getString("custom"))
        // getJSONObject returns the object held inside js, so button changes made through data
        // already land in js. Only a newly created "a" has to be put back.
        val data = if (js.has("a")) js.getJSONObject("a") else JSONObject()
        val buttons = JSONArray(bundle.getString("o"))
        // "o" is removed before the loop, so the buttons appear only inside custom and never as a
        // top-level key.
        bundle.remove("o")

        for (i in 0 until buttons.length()) {
          val button = buttons.getJSONObject(i)
          val text: String = button.getString("n")
          button.remove("n")
          val id: String
          if (button.has("i")) {
            id = button.getString("i")
            button.remove("i")
          } else {
            // A button without an "i" uses its text as its id. "n" becomes "text", "i" becomes
            // "id" and "p" becomes "icon".
            id = text
          }
          button.put("id", id)
          button.put("text", text)
          if (button.has("p")) {
            button.put("icon", button.getString("p"))
            button.remove("p")
          }
        }

        data.put("actionButtons", buttons)
        data.put("actionId", "__DEFAULT__")

        if (!js.has("a")) {
          js.put("a", data)
        }

        bundle.putString("custom", js.toString())

      } catch (e: JSONException) {
        e.printStackTrace()
      }

    }

    val jsonPayload = bundleAsJsonObject(bundle)

    val previewUuid = c.m.i1.a(jsonPayload)
    val handled: Boolean
    if (previewUuid != null) {
      if (e3.p && e3.q) {
        e3.q().k(previewUuid)
      } else {
        val notificationJob = w1(context, jsonPayload)
        c.m.r_2.t(notificationJob.c_4)
        c.m.r_2.v(notificationJob)
      }
      handled = true
    } else {
      handled = false
    }

    if (handled) {
      result.c = true
      notificationExtenderCallback.a(result)
      return
    }

    val emptyCallback = object : c.m.f0 {}
    val json = bundleAsJsonObject(bundle)
    // Seconds since the epoch, not milliseconds.
    val timestamp = System.currentTimeMillis() / 1000L
    val isRestoring = bundle.getBoolean("is_restoring", false)
    // Priorities above 9 count as high: "10" does, "9" does not. A non-numeric "pri" throws
    // NumberFormatException.
    val isHighPriority = Integer.parseInt(bundle.getString("pri", "0")) > 9

    e3.F(
      context, json,
      c.m.e0(
        isRestoring,
        context,
        bundle,
        emptyCallback,
        json,
        timestamp,
        isHighPriority,
        result
      )
    )
  }
  */
  @JvmStatic
  fun DownloadHelper.deleteAll(): Maybe<out Any> {

    val db = MusicDB.getInstance(context)

    val downloadManager = OkDownload.getInstance()
    // Both passes iterate a copy of the task map, so they cover the same entries even if the map
    // changes during stopping.
    val tasks = HashMap(downloadManager.taskMap)
    // Stop unfinished downloads first, then the finished ones
    // with their files: each removal's callback drops the row that removeDownloads would read the paths from
    for ((_, value) in tasks) {
      // Null entries are skipped in both passes.
      val downloader = value as DownloadTask? ?: continue
      if (downloader.progress.status != Progress.LOADING)
        downloader.remove(true)
    }
    for ((_, value) in tasks) {
      val downloader = value as DownloadTask? ?: continue
      if (downloader.progress.status == Progress.LOADING)
        downloader.remove(true)
    }

    val removeAllTasks = Single.just(Unit).subscribeOn(Schedulers.io())
    val albumDao = db.albumDao() as AlbumDao
    val deleteAlbums = Maybe.fromCallable(DeleteAllAlbumsCallable(albumDao))
    val trackDao = db.mediaItemDao() as PlaylistDao
    val deleteTracks = Maybe.fromCallable(DeleteAllCallable(trackDao))
    val removeDownloads = db.syncedDownloadItemsDao().getAll().firstElement().doOnSuccess(Consumer<Any> { value ->
      @Suppress("UNCHECKED_CAST")
      for (element in value as List<TrackDraft>) {
        removeTrack(element.toTrack())
      }
    })

    val cancelAllThenClear = object : Function<Unit, Maybe<Any>> {
      override fun apply(value: Unit): Maybe<Any> {
        val cancelAll = Single.fromCallable(BlockingDownloadStopCallable(this@deleteAll)).subscribeOn(Schedulers.io())
        val clearAll = DownloadFlatMapFunction(Triple(deleteAlbums, deleteTracks, removeDownloads))
        @Suppress("UNCHECKED_CAST")
        return cancelAll.flatMapMaybe { clearAll.apply(it).firstElement() as Maybe<Any> }
      }
    }
    return removeAllTasks.flatMapMaybe(cancelAllThenClear)
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun processJobForDisplay(
    controller: c.m.r1,
    opened: Boolean,
    fromBackgroundLogic: Boolean
  ): Int {
    e3.a(6, "Starting processJobForDisplay opened: $opened fromBackgroundLogic: $fromBackgroundLogic", null)

    val notificationJob = controller.b
    var shouldFire = true
    var wasDisplayed = false

    // Handle duplicate notifications logic
    if (!notificationJob.e && notificationJob.d.has("collapse_key") &&
      "do_not_collapse" != notificationJob.d.optString("collapse_key")
    ) {
      val collapseKey = notificationJob.d.optString("collapse_key")
      val cursor = q3.f(notificationJob.c_4).C(
        "notification",
        arrayOf("android_notification_id"),
        "collapse_id = ? AND dismissed = 0 AND opened = 0 ",
        arrayOf(collapseKey),
        null,
        null,
        null
      )
      if (cursor.moveToFirst()) {
        val existingId = cursor.getInt(cursor.getColumnIndex("android_notification_id"))
        // When a live row shares the collapse key, the new notification takes over that row's
        // android id, but only if notificationJob.b.b() is false. Restored jobs (e true) and
        // "do_not_collapse" skip this.
        if (!notificationJob.b.b())
          notificationJob.b.c_4 = existingId
      }
      cursor.close()
    }

    var androidNotificationId = notificationJob.b()
    // Jobs with neither notificationJob.b.a nor a non-empty "alert" are never displayed and go
    // straight to saving.
    if (notificationJob.b.a != null || b3.r(notificationJob.d.optString("alert"))) {
      androidNotificationId = notificationJob.a()

      if (fromBackgroundLogic) {
        if (!e3.q) {
          e3.a(5, "App is in background, show notification", null)
          shouldFire = false
        } else if (e3.n == null) {
          e3.a(5, "No NotificationWillShowInForegroundHandler setup, show notification", null)
          shouldFire = false
        }

        // When the foreground handler fires, this method returns early. Saving and the completer
        // are then left to the handler's event.
        if (shouldFire) {
          controller.d_4 = false

          e3.a(5, "Fire notificationWillShowInForegroundHandler", null)
          val receivedEvent = c.m.z1(controller, controller.b.b)
          try {
            e3.n.a(receivedEvent)
          } catch (error: Throwable) {
            e3.a(
              3,
              "Exception thrown while notification was being processed for display by notificationWillShowInForegroundHandler, showing notification in foreground!",
              null
            )
            // receivedEvent.a is called with receivedEvent.d_4 before rethrowing, so the log's
            // "showing notification" still holds when the handler throws.
            receivedEvent.a(receivedEvent.d_4)
            throw error
          }
          return androidNotificationId
        }
      }

      c.m.r_2.t(notificationJob.c_4)

      // Displaying must run off the main thread, so this check throws rather than display there.
      if (b3.q()) {
        throw c.m.w2("Process for showing a notification should never been done on Main Thread!")
      }
      wasDisplayed = c.m.r_2.v(notificationJob)
    }

    // Restored jobs are not saved again. Only their completer is told the work succeeded.
    if (!notificationJob.e) {
      saveNotification(notificationJob, opened, wasDisplayed)

      val id = getNotificationIdFromJson(controller.b.d)
      if (b3.r(id)) {
        OSNotificationWorkManager.a.remove(id)
      }
      e3.y(notificationJob)
    } else {
      val completer = notificationJob.a
      e3.a(6, "Process notification restored or IAM with callback completer: $completer", null)
      completer?.a(ListenableWorker.a_2.c_2())
    }

    return androidNotificationId
  }
  */
  /**
   * Rounded to the nearest pixel: 30 dp at density 2.75 is 82.5, which becomes 83.
   */
  @JvmStatic
  fun dpToPx(context: Context, dp: Int): Int =
    Math.round(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), context.resources.displayMetrics
      )
    )

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun saveNotification(
    notificationJob: w1,
    opened: Boolean,
    wasDisplayed: Boolean
  ) {
    e3.a(6, "Saving Notification job: $notificationJob", null)

    val context = notificationJob.c_4
    val gcmBundle = notificationJob.d

    try {
      val customJSON = getCustomJson(gcmBundle)
      val dbHelper = q3.f(notificationJob.c_4)

      // A row already holding this android id is marked dismissed before the new row is inserted.
      // This leaves one live row per android id, as when a collapse key reused an id.
      if (notificationJob.b() != -1) {
        val whereStr = "android_notification_id = " + notificationJob.b()

        val values = ContentValues()
        values.put("dismissed", 1)

        dbHelper.M("notification", values, whereStr, null)
        c.m.f.b(dbHelper, context)
      }

      val values = ContentValues()
      values.put("notification_id", customJSON.optString("i"))

      if (gcmBundle.has("grp"))
        values.put("group_id", gcmBundle.optString("grp"))

      if (gcmBundle.has("collapse_key") && "do_not_collapse" != gcmBundle.optString("collapse_key"))
        values.put("collapse_id", gcmBundle.optString("collapse_key"))

      values.put("opened", if (opened) 1 else 0)

      // Opened notifications are stored without an android id.
      if (!opened)
        values.put("android_notification_id", notificationJob.b())

      if (notificationJob.d() != null)
        values.put("title", notificationJob.d().toString())

      if (notificationJob.c() != null)
        values.put("message", notificationJob.c().toString())

      // google.ttl defaults to 259200 seconds, which is three days. A google.sent_time of 5000000
      // ms gives 5000 + 259200 = 264200.
      values.put(
        "expire_time",
        gcmBundle.optLong("google.sent_time", SystemClock.currentThreadTimeMillis()) / 1000L +
            gcmBundle.optInt("google.ttl", 259200)
      )
      values.put("full_data", gcmBundle.toString())
      dbHelper.z("notification", null, values)

      e3.a(6, "Notification saved values: $values", null)

      if (!opened)
        c.m.f.b(dbHelper, context)
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    val completer = notificationJob.a
    // A job that was not shown is marked dismissed and its completer finished here. Receipt and
    // session updates are skipped.
    if (!wasDisplayed) {
      markNotificationDismissed(notificationJob)
      e3.a(6, "Process notification not displayed with callback completer: $completer", null)
      completer?.a(ListenableWorker.a_2.c_2())
      return
    }

    val receivedPayload = notificationJob.d
    val notificationId: String? = if (receivedPayload != null) {
      try {
        val customJSON = JSONObject(receivedPayload.getString("custom"))
        if (customJSON.has("i")) {
          customJSON.optString("i", null)
        } else {
          (e3.v as c.m.n1).a("Not a OneSignal formatted FCM message. No 'i' field in custom.")
          null
        }
      } catch (e: JSONException) {
        (e3.v as c.m.n1).a("Not a OneSignal formatted FCM message. No 'custom' field in the JSONObject.")
        null
      }
    } else {
      null
    }

    // The receipt controller is created on first use under the class lock, so concurrent saves
    // share one instance.
    val receiptController = synchronized(c.m.k2::class.java) {
      if (c.m.k2.a == null) {
        c.m.k2.a = c.m.k2(e3.A, e3.B)
      }
      c.m.k2.a
    }

    val savedAppId = e3.d_4
    val appId = if (savedAppId != null && savedAppId.isNotEmpty()) e3.d_4 else e3.s()
    val playerId = e3.u()

    // With receipts disabled, the completer is handed to the controller at once and no delayed
    // task is scheduled.
    if (!r3.b(r3.a, "PREFS_OS_RECEIVE_RECEIPTS_ENABLED", false)) {
      e3.a(6, "sendReceiveReceipt disable", null)
      receiptController.a(completer)
    } else {
      val task = c.m.j2(receiptController, appId, playerId, notificationId, completer)
      val delayController = receiptController.b
      // Random delay between 0 and the controller's maximum, in seconds
      val delay = c.q.d.a_2.D0(Math.random() * (delayController.a + 1))
      val logger = delayController.c
      (logger as c.m.n1).a("OSDelayTaskController delaying task $delay second from thread: " + Thread.currentThread())
      delayController.b.schedule(task, delay.toLong(), TimeUnit.SECONDS)
    }

    val sessionManager = e3.H
    (sessionManager.c_4 as c.m.n1).a("OneSignal SessionManager onNotificationReceived notificationId: $notificationId")
    if (notificationId != null && notificationId.isNotEmpty()) {
      sessionManager.a.c().n(notificationId)
    }
  }
  */
  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun <T> Single<out BaseResource<out T>>.extractData(): Single<T> {
    return map { resource: BaseResource<out T> -> extractData(resource) } as Single<T>
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun requestLocationUpdates(
    googleApiClient: GoogleApiClient,
    locationRequest: LocationRequest?,
    locationListener: LocationListener?
  ) {
    try {
      synchronized(c.m.c0.d_4) {
        if (googleApiClient.f())
          LocationServices.FusedLocationApi.requestLocationUpdates(
            googleApiClient,
            locationRequest,
            locationListener
          )
      }
    } catch (error: Throwable) {
      e3.a(4, "FusedLocationApi.requestLocationUpdates failed!", error)
    }
  }
  */
  @JvmStatic
  fun viewStatusFragment(view: FragmentContainerView): ViewStatusFragment? {
    var fragment: ViewStatusFragment? = null
    // Only the first child is inspected. Any failure, including a wrong fragment type, yields
    // null.
    try {
      val child = view.children.firstOrNull()
      if (child != null) {
        fragment = FragmentManager.findFragment<Fragment>(child) as ViewStatusFragment
      }
    } catch (e: Exception) {
    }
    return fragment
  }

  @JvmStatic
  fun postOnMainThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }

  @JvmStatic
  fun parseDateTime(input: String?): DateTime {
    // Locale.US keeps parsing independent of the device locale.
    var formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
    val locale = Locale.US
    if (locale != formatter.locale) {
      formatter = formatter.withLocale(locale)
    }

    // Null or empty input is parsed as the fixed fallback string. A parse failure returns
    // the current time.
    val dateString: String = if (input == null || input == "")
      "1991-01-01T00:00:00"
    else
      input

    return try {
      formatter.parseDateTime(dateString)
    } catch (e: Exception) {
      DateTime()
    }
  }

  @JvmStatic
  fun scheduleTrigger(task: TimerTask, triggerId: String?, delay: Long) {
    osLog(6, "scheduleTrigger: $triggerId delay: $delay", null)
    // Each call creates its own Timer thread, named after the trigger. The delay is in
    // milliseconds.
    Timer("trigger_timer:$triggerId").schedule(task, delay)
  }

  // Returns the fields of `changes` that differ from `current`, merged into `baseOutput`
  @JvmStatic
  fun generateJsonDiff(
    current: JSONObject?,
    changes: JSONObject?,
    baseOutput: JSONObject?,
    includeFields: Set<String>?
  ): JSONObject? {
    // A null current yields null. A null changes returns baseOutput unchanged.
    if (current == null) {
      return null
    }
    if (changes == null) {
      return baseOutput
    }
    val keys = changes.keys()
    // When baseOutput is given, it is the object filled in and returned.
    val output = baseOutput ?: JSONObject()
    while (keys.hasNext()) {
      try {
        val key = keys.next()
        val value = changes.get(key)
        if (current.has(key)) {
          if (value is JSONObject) {
            val currentChild = current.getJSONObject(key)
            val baseChild = if (baseOutput != null && baseOutput.has(key)) baseOutput.getJSONObject(key) else null
            // Nested objects are diffed recursively. An empty child diff adds nothing.
            val childDiff = generateJsonDiff(currentChild, value, baseChild, includeFields)!!.toString()
            if (childDiff != "{}") {
              output.put(key, JSONObject(childDiff))
            }
            continue
          }
          if (value is JSONArray) {
            generateJsonDiffArray(key, value, current.getJSONArray(key), output)
            continue
          }
          // Fields in includeFields are always written, even when unchanged.
          if (includeFields != null && includeFields.contains(key)) {
            output.put(key, value)
            continue
          }
          val currentValue = current.get(key)
          if (value != currentValue) {
            // An Int current value is compared numerically, so 5 and 5.0 count as equal and are
            // not written, while 6 is. An empty-string change skips the numeric cast and is
            // written as is.
            if (currentValue is Int && "" != value) {
              if ((currentValue as Number).toDouble() != (value as Number).toDouble()) {
                output.put(key, value)
              }
              continue
            }
            output.put(key, value)
          }
          continue
        }
        if (value is JSONObject) {
          // New nested objects are copied through their string form, so later edits to changes do
          // not reach output.
          output.put(key, JSONObject(value.toString()))
          continue
        }
        if (value is JSONArray) {
          generateJsonDiffArray(key, value, null, output)
          continue
        }
        output.put(key, value)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    return output
  }

  @JvmStatic
  fun formatPeriod(seconds: Int, context: Context): String {
    // 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, each formatted through the plural
    // resources.
    val duration = Duration.ofSeconds(seconds.toLong())
    val hours = duration.toHours().toInt()
    val hoursLong = hours.toLong()
    val minutes = duration.minusHours(hoursLong).toMinutes().toInt()
    val remainingSeconds = duration.minusHours(hoursLong).minusMinutes(minutes.toLong()).seconds.toInt()
    val hoursText = context.getQuantityStringCompat(R.plurals.hours_short, hours, hours)
    val minutesText = context.getQuantityStringCompat(R.plurals.minutes_short, minutes, minutes)
    val secondsText = context.getQuantityStringCompat(R.plurals.seconds_short, remainingSeconds, remainingSeconds)
    return context.resources.getString(R.string.period_short, hoursText, minutesText, secondsText)
  }

  /* Left out of the build: OneSignal internals merged into this file, on OneSignal classes that are not public.
  @JvmStatic
  fun getAsync(url: String, responseHandler: x3?, cacheKey: String?) {
    Thread({
      // 60000 ms timeout with the cache key, run on its own thread.
      makeRequest(url, null, null, responseHandler, 60000, cacheKey)
    }, "OS_REST_ASYNC_GET").start()
  }
  */
  @JvmStatic
  fun TextInputLayout.setErrorResource(errorRes: Int?) {
    error = if (errorRes == null) null else context.getString(errorRes)
  }

  @JvmStatic
  fun getActiveNotifications(context: Context): Array<StatusBarNotification> {
    var notifications = arrayOf<StatusBarNotification>()
    // Any failure leaves the empty array.
    try {
      notifications = (context.getSystemService("notification") as NotificationManager).activeNotifications
    } catch (error: Throwable) {
    }
    return notifications
  }

  @JvmStatic
  fun <T> setListItems(view: RecyclerView, items: List<T>?, callback: Refreshable?) {
    if (items != null) {
      @Suppress("UNCHECKED_CAST")
      val listAdapter = view.adapter as? BindingListAdapter<T>
      if (listAdapter != null) {
        listAdapter.updateItems(items)
        val parent = view.parent as? ViewGroup
        if (parent != null) {
          // The callback runs just before the parent's next draw, after the new items have been
          // laid out.
          OneShotPreDrawListener.add(parent) {
            callback?.refresh()
          }
        }
      }

      // Inside a concatenated adapter, update the first nested list adapter
      val concatAdapter = view.adapter as? ConcatAdapter
      if (concatAdapter != null) {
        @Suppress("UNCHECKED_CAST")
        val nestedAdapter = concatAdapter.adapters
          .firstOrNull { it is BindingListAdapter<*> } as? BindingListAdapter<T>
        nestedAdapter?.updateItems(items)
      }
    }
  }

}
