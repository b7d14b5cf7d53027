package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to RegisterStep3Fragment.showLanguageDialog, without checking which view was
 * clicked.
 */
class LoadClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;
    
    LoadClickListener(final RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        this.fragment.showLanguageDialog();
    }
}
