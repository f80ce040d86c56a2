/*
 * Shows the current track's artwork as the large icon of the playback notification. The subscriber
 * gets decoded images from the image pipeline data source and takes the underlying bitmap. It sets
 * that bitmap on the shared builder and reposts the notification. A failure or an empty result
 * shows a bundled placeholder instead. currentArtwork holds the image reference behind the bitmap
 * now on screen, and it is closed only once a replacement has been posted.
 */
package app.audio.session

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evderen.muzikna.R
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ArtworkLoader(private val context: Context, private val notificationBuilder: NotificationCompat.Builder) {
	val executor = CallerThreadExecutor.getInstance()
	var dataSource: DataSource<CloseableReference<CloseableImage>>? = null
	/**
	 * Kept open so that the bitmap it backs stays valid while the notification uses it.
	 */
	private var currentArtwork: CloseableReference<CloseableImage>? = null

	private val lazyNotificationManager: Lazy <NotificationManagerCompat?> = lazy {
		var manager: NotificationManagerCompat? = null
		// Lazy caches the value once, so if from() throws here, the manager stays null and every
		// later notify call is skipped.
		try { manager = NotificationManagerCompat.from(context) } catch (npe: NullPointerException) { FirebaseCrashlytics.getInstance().recordException(npe) }
		manager
	}

	val subscriber = object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
		override fun onFailureImpl(artworkDataSource: DataSource<CloseableReference<CloseableImage>>) {
			showPlaceholder()
		}

		override fun onNewResultImpl(artworkDataSource: DataSource<CloseableReference<CloseableImage>>) {
			val result = artworkDataSource.result
			if (result == null) {
				showPlaceholder()
				return
			}
			// A result that is not a bitmap, such as another image kind, yields null, so the
			// reference is closed and the notification is left unchanged.
			val bitmap: Bitmap? = (result.get() as? CloseableBitmap) ?. underlyingBitmap
			if (bitmap != null) {
				// The new reference is stored and shown before the old one is closed, so the
				// bitmap still set as the icon is never released early.
				val previousArtwork = currentArtwork
				currentArtwork = result
				setArtwork(bitmap)
				previousArtwork ?. close()
			} else result.close()

		}
}

	fun showPlaceholder() {
		// The placeholder is posted first, and only then is the old artwork reference closed.
		val bmp = BitmapFactory.decodeResource(context.resources, R.drawable.image_music_placeholder)
		setArtwork(bmp)
		currentArtwork ?. close()
		currentArtwork = null
	}

	fun setArtwork(bitmap: Bitmap) {
		notificationBuilder.setLargeIcon(bitmap)
		// Notifying with the same fixed id replaces the existing notification rather than adding a
		// new one.
		lazyNotificationManager.value ?. notify(12358, notificationBuilder.build())
	}
}
