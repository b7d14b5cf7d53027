/*
 * Runnable whose run calls SmsCodeFragment.callSuperShowProgress on the fragment it was given.
 */
package com.qualenia.karcher.ui;

class SettingsRefreshTask implements Runnable {
    final SmsCodeFragment owner;

    SettingsRefreshTask(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsCodeFragment.callSuperShowProgress(owner);
    }
}
