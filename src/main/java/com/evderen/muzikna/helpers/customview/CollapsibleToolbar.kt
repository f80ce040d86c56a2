package com.evderen.muzikna.helpers.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import java.util.ArrayList

/**
 * [MotionLayout] wrapper that animates based on the scroll offset.
 */
class CollapsibleToolbar(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs, 0), AppBarLayout.a_2 {
    
    /**
     * Offsets run from 0 when expanded to -totalScrollRange when collapsed, so progress runs 0..1;
     * e.g. offset -150 with range 300 gives 0.5.
     */
    override fun a(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        progress = -verticalOffset / appBarLayout!!.totalScrollRange.toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val appBarLayout = parent as? AppBarLayout
        // Registers this toolbar as an offset listener of the parent app bar
        if (appBarLayout != null) {
            if (appBarLayout.m == null) {
                appBarLayout.m = ArrayList()
            }
            // The contains check keeps a second attach from registering this toolbar twice.
            if (!appBarLayout.m.contains(this)) {
                appBarLayout.m.add(this)
            }
        }
    }
    
}
