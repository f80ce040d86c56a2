/*
 * Receives a decoded bitmap from Fresco and does not show it. Instead it fills the view with a
 * top-to-bottom gradient from the bitmap's average colour to the app background colour. A failed
 * load leaves the view unchanged.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import app.onesignal.util.AppUtils
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.evderen.muzikna.R

class ArtworkLoadListener(private val view: SimpleDraweeView) :
    BaseBitmapDataSubscriber() {

    /**
     * Fresco guarantees the bitmap only for the length of this call, so only the derived colour is
     * kept.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        val color = AppUtils.getAverageColor(bitmap)

        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, view.context.resources.getColor(R.color.background)))
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        view.setImageDrawable(gradientDrawable)
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // Nothing to do
    }
}
