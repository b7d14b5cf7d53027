package com.qualenia.karcher.ui;

/**
 * Runnable that runs the base proceedWithSelectedOption of its fragment.
 */
class FragmentRunnable implements Runnable {
    final PaymentOptionsFragment fragment;

    FragmentRunnable(PaymentOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PaymentOptionsFragment.callSuperProceedWithSelectedOption(this.fragment);
    }
}
