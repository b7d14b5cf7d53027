package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Any click on the bound view opens the virtual changer.
 */
class PresenterCloseClickListener implements View.OnClickListener {
    final InstructionsFragment presenter;

    PresenterCloseClickListener(InstructionsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.openVirtualChanger();
    }
}
