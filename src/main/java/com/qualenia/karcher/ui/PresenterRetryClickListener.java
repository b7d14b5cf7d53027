package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Any click on the bound view goes to the first wash step.
 */
class PresenterRetryClickListener implements View.OnClickListener {
    final InstructionsFragment presenter;

    PresenterRetryClickListener(InstructionsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.goToStep1();
    }
}
