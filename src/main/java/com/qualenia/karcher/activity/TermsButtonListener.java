/*
 * Click handler that forwards every click on its view to onAcceptClicked of the terms activity it
 * holds.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class TermsButtonListener implements View.OnClickListener {

    final TermsActivity_ termsActivity;

    TermsButtonListener(TermsActivity_ termsActivity2) {
        this.termsActivity = termsActivity2;
    }

    @Override
    public void onClick(View view) {
        termsActivity.onAcceptClicked();
    }
}
