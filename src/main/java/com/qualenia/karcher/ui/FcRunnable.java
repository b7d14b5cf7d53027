/*
 * Binds one RegisterStep3Fragment so the static dismiss-progress accessor can be called on it when
 * this runnable runs.
 */
package com.qualenia.karcher.ui;

/**
 * Runnable that calls RegisterStep3Fragment.callSuperDismissProgress for its fragment.
 */
class FcRunnable implements Runnable {
    final RegisterStep3Fragment fragment;

    FcRunnable(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegisterStep3Fragment.callSuperDismissProgress(this.fragment);
    }
}
