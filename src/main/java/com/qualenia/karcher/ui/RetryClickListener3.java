package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Retry handler that reloads the WashStep1Fragment data on every click.
 */
class RetryClickListener3 implements View.OnClickListener {

    final WashStep1Fragment fragment;

    RetryClickListener3(WashStep1Fragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.reloadData();
    }
}
