package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Any click on the bound view triggers retry on the instructions fragment.
 */
class PresenterRetryClickListener implements View.OnClickListener {
    final InstructionsFragment presenter;

    PresenterRetryClickListener(InstructionsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.retry();
    }
}
