/*
 * Visibility listener used by FABScrollBehaviorHorizontal. After the parent's onHidden runs, it
 * sets the button INVISIBLE, which, unlike GONE, keeps the button's space in the layout.
 */
package com.qualenia.karcher.util;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class HideFabHorizontalCallback extends FloatingActionButton.OnVisibilityChangedListener {
    private final FABScrollBehaviorHorizontal behavior;

    HideFabHorizontalCallback(FABScrollBehaviorHorizontal behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onHidden(FloatingActionButton button) {
        super.onHidden(button);
        button.setVisibility(View.INVISIBLE);
    }
}
