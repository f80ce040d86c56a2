/*
 * A coordinator layout that is also a nested-scrolling child. Scroll and fling events from its
 * children are handled by its own behaviors and also passed up to an outer nested-scrolling
 * parent. All child-side calls go through one shared NestedScrollingChildHelper, which tracks the
 * current parent for each scroll type. For pre-scroll, the outer parent goes first, and the
 * layout's behaviors only see the event if the parent took no vertical distance. For scroll,
 * fling, start and stop, the layout's own handling runs first and the event is then forwarded.
 * Overloads without a type argument use type 0, the touch type.
 */
package com.evderen.muzikna.helpers.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild{

    /**
     * Holds the outer parent link and the enabled flag that every dispatch, start and stop method
     * below reads or updates.
     */
    public NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // The helper's flag starts off, and while it is off every dispatch returns false, so
        // nothing would reach an outer parent without this call.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int i, int i2, int[] iArr, int[] iArr2) {
        // The untyped overload is forwarded as a touch-type (0) pre-scroll.
        return nestedScrollHelper.dispatchNestedPreScroll(i, i2, iArr, iArr2, 0);
    }

    @Override
    public boolean dispatchNestedScroll(int i, int i2, int i3, int i4, int[] iArr) {
        return nestedScrollHelper.dispatchNestedScroll(i, i2, i3, i4, iArr);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Super's result is stored first so that both super and the dispatch always run. The fling
        // counts as consumed if either side consumed it.
        boolean returnValue = super.onNestedFling(target, velocityX, velocityY, consumed);
        return dispatchNestedFling(velocityX, velocityY, consumed) || returnValue;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean returnValue = super.onNestedPreFling(target, velocityX, velocityY);
        return dispatchNestedPreFling(velocityX, velocityY) || returnValue;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The outer parent sees the pre-scroll first and records the distance it took in consumed.
        dispatchNestedPreScroll(dx, dy, consumed, null);
        // XXX: read consumed[0] to implement horizontal consumed
        if (consumed[1] == 0) {
            // The layout's behaviors run only when the parent took no vertical distance. For
            // example, with dy=30, if the parent takes all of it then consumed[1] is 30 and the
            // behaviors are skipped.
            super.onNestedPreScroll(target, dx, dy, consumed, 0);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Applies the same parent-first rule per type, so touch and non-touch scrolls keep
        // separate parents in the helper.
        nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type);
        // XXX: read consumed[0] to implement horizontal consumed
        if (consumed[1] == 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Behaviors react first; the consumed and unconsumed distances are then passed up
        // unchanged, with no offset array.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, null);
    }

    @Override
    public boolean onStartNestedScroll(View view, View view1, int axes) {
        boolean returnValue = super.onStartNestedScroll(view, view1, axes);
        // The nested scroll is accepted if the behaviors or the outer parent accept it. Storing
        // super's result first keeps startNestedScroll from being skipped.
        return startNestedScroll(axes) || returnValue;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean returnValue = super.onStartNestedScroll(child, target, axes, type);
        return nestedScrollHelper.startNestedScroll(axes, type) || returnValue;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        // Drops the touch-type parent link only after the behaviors have handled the stop.
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        nestedScrollHelper.stopNestedScroll(type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        // Stops any running nested scroll before changing the flag
        nestedScrollHelper.setNestedScrollingEnabled(enable);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Untyped starts and stops always act on the touch-type parent (0).
        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0);
    }
}
