/*
 * Click listener that makes the payment result fragment broadcast its continue signal, the same
 * call the retry listener makes.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PaymentResultFragment fragment;

    CancelClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.broadcastContinue();
    }
}
