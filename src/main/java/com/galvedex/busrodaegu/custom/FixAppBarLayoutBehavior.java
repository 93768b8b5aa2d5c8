/*
 * Lets a fling that drives the app bar stop once the bar is fully expanded or fully collapsed.
 * Both nested-scroll callbacks let the Material parent behavior move the bar first. They then pass
 * the vertical delta to one shared check, which reads the new offset and ends the target's
 * non-touch nested scroll.
 */
package com.galvedex.busrodaegu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML, so it must
     * stay public with this signature.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stops a non-touch (fling) nested scroll once the app bar reaches either edge
    private void stopFlingAtEdge(int dy, AppBarLayout abl, View target, int type) {
        // Touch scrolls are never stopped here; only the fling phase is cut off.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            // Offset 0 is fully expanded and minus the total scroll range is fully collapsed; for
            // example, with a range of 200, offset -200 and dy 15 (still pushing up) stop the
            // fling, while dy -15 at that offset lets it continue.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // The parent runs first, so the offset read in stopFlingAtEdge already includes what this
        // pre-scroll consumed.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopFlingAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the part the target could not consume is checked, so the fling is stopped only when
        // it keeps pushing past the bar's edge.
        stopFlingAtEdge(dyUnconsumed, child, target, type);
    }
}
