package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to LoginFragment2.forgotPassword. The clicked view is not used.
 */
class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    ForgotPasswordClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.forgotPassword();
    }
}
