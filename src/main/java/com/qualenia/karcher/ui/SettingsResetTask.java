/*
 * Runnable whose run calls SmsCodeFragment.callSuperDismissProgress on the fragment it was given.
 */
package com.qualenia.karcher.ui;

class SettingsResetTask implements Runnable {
    final SmsCodeFragment owner;

    SettingsResetTask(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsCodeFragment.callSuperDismissProgress(owner);
    }
}
