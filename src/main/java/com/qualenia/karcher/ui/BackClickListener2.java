/*
 * Click handler that ignores the clicked view and calls goBack on the AccountDetailsFragment it
 * was built with.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final AccountDetailsFragment fragment;

    BackClickListener2(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.goBack();
    }
}
