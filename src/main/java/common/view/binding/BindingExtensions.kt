package common.view.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import app.onesignal.util.AppUtils
import com.facebook.drawee.view.SimpleDraweeView

/** Binding adapters the generated bindings call (player bar and track cards). */
object BindingExtensions {

  @JvmStatic
  fun setImageUri(view: SimpleDraweeView, url: String?) {
    view.setImageURI(url)
  }

  /** Shows [placeholderRes] (when given) until [url] has loaded. */
  @JvmStatic
  fun loadImageWithPlaceholder(view: SimpleDraweeView, url: String?, placeholderRes: Int?) {
    if (placeholderRes != null) {
      view.hierarchy.setPlaceholderImage(placeholderRes)
    }
    view.setImageURI(url)
  }

  @JvmStatic
  fun setHeight(view: View, value: Float) {
    AppUtils.setHeight(view, value)
  }

  @JvmStatic
  fun setBackgroundColorRes(view: View, colorRes: Int) {
    view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
  }

  @JvmStatic
  fun setFormattedTime(textView: TextView, seconds: Int) {
    AppUtils.setDurationText(textView, seconds)
  }

  @JvmStatic
  fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

  /** The player is shown only while a track is loaded. */
  @JvmStatic
  fun setArtworkVisibility(layout: MotionLayout, hasTrack: Boolean) {
    layout.visibility = if (hasTrack) View.VISIBLE else View.GONE
  }
}
