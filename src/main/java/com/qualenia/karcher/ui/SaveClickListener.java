/*
 * Click handler that ignores the clicked view and calls saveProfile on the AccountDetailsFragment
 * it was given.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AccountDetailsFragment fragment;

    SaveClickListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.saveProfile();
    }
}
