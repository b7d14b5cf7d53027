/*
 * CoordinatorLayout behaviour that hides a FloatingActionButton during horizontal nested scrolls
 * and shows it again when the scroll stops. onStartNestedScroll claims only horizontal scrolls and
 * hides the button through a HideFabHorizontalCallback. onStopNestedScroll calls show after the
 * parent's handling.
 */
package com.qualenia.karcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehaviorHorizontal extends FloatingActionButton.Behavior {

    public FABScrollBehaviorHorizontal() {
        super();
    }

    /**
     * The two-argument constructor lets the behaviour be named in layout XML, where
     * CoordinatorLayout instantiates it by reflection.
     */
    public FABScrollBehaviorHorizontal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {

        // Horizontal alone is 1. A vertical scroll (2) or a combined scroll (3) fails this test.
        boolean accepted = nestedScrollAxes == ViewCompat.SCROLL_AXIS_HORIZONTAL;

        // A fresh HideFabHorizontalCallback is built on every accepted call.
        if (accepted) {
            child.hide(new HideFabHorizontalCallback(this));
        }

        // A false return means this scroll delivers no further nested events to the behaviour,
        // including onStopNestedScroll.
        return accepted;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);

        // Called only after super.onStopNestedScroll has run.
        child.show();
    }
}
