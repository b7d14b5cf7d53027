package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Any click on the bound view closes the instructions fragment.
 */
class PresenterCloseClickListener implements View.OnClickListener {
    final InstructionsFragment presenter;

    PresenterCloseClickListener(InstructionsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.close();
    }
}
