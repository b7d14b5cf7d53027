package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click handler that calls onConfirmClicked on LoginFragment2; the view is ignored.
 */
class ConfirmClickListener implements View.OnClickListener {
    final LoginFragment2 outer;

    ConfirmClickListener(LoginFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.openRegister();
    }
}
