package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Add-tokens button handler that opens the buy dialog of WashStep1Fragment on every click.
 */
class RetryClickListener3 implements View.OnClickListener {

    final WashStep1Fragment fragment;

    RetryClickListener3(WashStep1Fragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.showBuyDialog();
    }
}
