package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click handler that calls onResetClicked on LoginFragment2.
 */
class ResetClickListener implements View.OnClickListener {
    final LoginFragment2 outer;

    ResetClickListener(LoginFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.readInputs();
    }
}
