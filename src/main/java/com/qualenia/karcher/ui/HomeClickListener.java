/*
 * Click listener that starts the main activity and then finishes the current one, so the payment
 * screen is removed as the user goes home.
 */
package com.qualenia.karcher.ui;

import android.view.View;

import com.qualenia.karcher.activity.MainActivity_;

class HomeClickListener implements View.OnClickListener {
    final PaymentResultFragment fragment;

    HomeClickListener(PaymentResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity_.intentBuilder(fragment.getActivity()).start();
        fragment.getActivity().finish();
    }
}
