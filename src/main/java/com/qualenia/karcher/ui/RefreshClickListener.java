/*
 * Click listener that makes the payment result fragment broadcast its outcome, using the fragment
 * captured at construction.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PaymentResultFragment fragment;

    RefreshClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.broadcastOutcome();
    }
}
