package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to LoginFragment2.onBackClick. The clicked view is not used.
 */
class BackClickListener3 implements View.OnClickListener {

    final LoginFragment2 fragment;

    BackClickListener3(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.forgotPassword();
    }
}
