/*
 * Focus listener that passes the view, cast to TextInputEditText, and its new focus state to
 * SubscribeFragment.clearErrorOnFocus.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class InputFocusListener implements View.OnFocusChangeListener {
    final SubscribeFragment fragment;

    InputFocusListener(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Attaching this listener to a view that is not a TextInputEditText fails here with
        // ClassCastException.
        this.fragment.clearErrorOnFocus((TextInputEditText) view, z);
    }
}
