/*
 * Binds one RegisterStep3Fragment so that a static accessor can be called on it later, from
 * whatever thread runs this runnable.
 */
package com.qualenia.karcher.ui;

/**
 * Runnable that calls RegisterStep3Fragment.callSuperShowProgress for its fragment.
 */
class DelayedRunnable implements Runnable {
    final RegisterStep3Fragment fragment;

    DelayedRunnable(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegisterStep3Fragment.callSuperShowProgress(this.fragment);
    }
}
