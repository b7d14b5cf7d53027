package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click handler for the login button: signs in with the typed inputs.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginFragment2 outer;

    LoginClickListener(LoginFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.readInputs();
    }
}
