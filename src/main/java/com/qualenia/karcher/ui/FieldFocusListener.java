/*
 * Forwards every focus change to SubscribeFragment.clearErrorOnFocus, passing the view and whether
 * it now has focus.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class FieldFocusListener implements View.OnFocusChangeListener {
    final SubscribeFragment target;

    FieldFocusListener(SubscribeFragment target) {
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // The cast requires that this listener is only attached to TextInputEditText views; any
        // other view type throws ClassCastException.
        this.target.clearErrorOnFocus((TextInputEditText) view, z);
    }
}
