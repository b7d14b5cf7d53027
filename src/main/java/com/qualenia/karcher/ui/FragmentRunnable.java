package com.qualenia.karcher.ui;

/**
 * Runnable that calls PaymentOptionsFragment.access$1000 for its fragment.
 */
class FragmentRunnable implements Runnable {
    final PaymentOptionsFragment fragment;

    FragmentRunnable(PaymentOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PaymentOptionsFragment.access$1000(this.fragment);
    }
}
