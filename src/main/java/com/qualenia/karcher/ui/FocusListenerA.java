/*
 * Hands each focus change to SubscribeFragment.clearErrorOnFocus with the view cast to
 * TextInputEditText, so attaching it to any other view type throws ClassCastException.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

class FocusListenerA implements View.OnFocusChangeListener {
    final SubscribeFragment fragment;

    FocusListenerA(final SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(final View view, final boolean b) {
        this.fragment.clearErrorOnFocus((TextInputEditText)view, b);
    }
}
