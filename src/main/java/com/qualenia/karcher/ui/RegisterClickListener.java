package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click handler that opens registration from LoginFragment2; the view is ignored.
 */
class RegisterClickListener implements View.OnClickListener {
    final LoginFragment2 outer;

    RegisterClickListener(LoginFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.openRegister();
    }
}
