/*
 * Click listener that makes the payment result fragment broadcast its continue signal, the same
 * call the cancel listener makes.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PaymentResultFragment fragment;

    RetryClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.broadcastContinue();
    }
}
