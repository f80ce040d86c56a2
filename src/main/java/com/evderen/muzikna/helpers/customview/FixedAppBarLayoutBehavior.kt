/*
 * An AppBarLayout behavior whose drag callback turns down every drag, so touching the app bar
 * itself never scrolls it, while everything else is left to the base behavior.
 */
package com.evderen.muzikna.helpers.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(NoDragCallback())
    }

    class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

}
