/*
 * Click handler that ignores the clicked view and calls submitRegistration on the
 * RegisterStep3Fragment it was given.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;

    DoneClickListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.submitRegistration();
    }
}
