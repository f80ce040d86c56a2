package app.ui.actions

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import app.onesignal.util.AppUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.evderen.muzikna.R

class ArtworkLoadListener(private val view: SimpleDraweeView) :
    c.f.m0.f.c_2() {

    /**
     * Shows only a gradient from the bitmap's average colour down to the background colour, never
     * the bitmap itself.
     */
    override fun g(bitmap: Bitmap) {
        val color = AppUtils.getAverageColor(bitmap)

        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, view.context.resources.getColor(R.color.background)))
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        view.setImageDrawable(gradientDrawable)
    }

    override fun e(dataSource: c.f.g0.e<c.f.f0.i.a_2<c.f.m0.j.b>>) {
        // Nothing to do
    }
}
