package com.qualenia.karcher.ui;

/**
 * Runnable that calls RegisterStep3Fragment.access$700 for its fragment.
 */
class FcRunnable implements Runnable {
    final RegisterStep3Fragment fragment;

    FcRunnable(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegisterStep3Fragment.access$700(this.fragment);
    }
}
