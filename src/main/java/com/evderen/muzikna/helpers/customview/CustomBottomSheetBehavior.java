/*
 * Wraps the Material bottom-sheet behavior with a public switch. When the switch is cleared, the
 * sheet stops claiming touch gestures at the intercept stage, and everything else is inherited
 * unchanged.
 */
package com.evderen.muzikna.helpers.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // When false, the sheet never intercepts touch events
    public boolean touchInterceptEnabled = true;

    public CustomBottomSheetBehavior() {
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {

        // Checked on every intercept call, so flipping the field takes effect from the next touch
        // event without re-attaching the behavior.
        if (!touchInterceptEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
