package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to RegisterStep3Fragment.showCountryDialog, without checking which view was
 * clicked.
 */
class CancelClickListener2 implements View.OnClickListener {
    final RegisterStep3Fragment fragment;
    
    CancelClickListener2(final RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        this.fragment.showCountryDialog();
    }
}
