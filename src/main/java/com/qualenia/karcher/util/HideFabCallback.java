package com.qualenia.karcher.util;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Listener whose onHidden callback makes the button INVISIBLE after the inherited handling runs.
 */
class HideFabCallback extends FloatingActionButton.OnVisibilityChangedListener {
    private final FABScrollBehavior behavior;

    HideFabCallback(FABScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onHidden(FloatingActionButton button) {
        super.onHidden(button);
        // INVISIBLE, unlike GONE, keeps the button's layout space, so neighbours do not shift.
        button.setVisibility(View.INVISIBLE);
    }
}
