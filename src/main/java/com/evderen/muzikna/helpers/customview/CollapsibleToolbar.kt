package com.evderen.muzikna.helpers.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * [MotionLayout] wrapper that animates based on the scroll offset.
 */
class CollapsibleToolbar(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs, 0), AppBarLayout.OnOffsetChangedListener {
    
    /**
     * Offsets run from 0 when expanded to -totalScrollRange when collapsed, so progress runs 0..1;
     * e.g. offset -150 with range 300 gives 0.5.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        progress = -verticalOffset / appBarLayout!!.totalScrollRange.toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val appBarLayout = parent as? AppBarLayout
        // Registers this toolbar as an offset listener of the parent app bar
        if (appBarLayout != null) {
            // The listener is added only once, so a second attach does not register this toolbar twice.
            appBarLayout.addOnOffsetChangedListener(this)
        }
    }
    
}
