/*
 * CoordinatorLayout behaviour that hides a FloatingActionButton during vertical nested scrolls and
 * shows it again when the scroll stops. onStartNestedScroll claims only vertical scrolls and hides
 * the button through a HideFabCallback. onStopNestedScroll calls show after the parent's handling.
 */
package com.qualenia.karcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehavior extends FloatingActionButton.Behavior {
    public FABScrollBehavior() {
        super();
    }

    /**
     * The two-argument constructor lets the behaviour be named in layout XML, where
     * CoordinatorLayout instantiates it by reflection.
     */
    public FABScrollBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {

        // A new HideFabCallback is created on every accepted call.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            child.hide(new HideFabCallback(this));
        }

        // This is exact equality: vertical is 2 and horizontal is 1, so a combined value of 3 is
        // neither claimed nor hides the button.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

        // show runs on each stop the behaviour receives, after the parent has handled it.
        child.show();
    }
}
