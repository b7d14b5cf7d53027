/*
 * Runnable whose run calls SmsCodeFragment.callSuperFinishPurchase on the fragment it was given.
 */
package com.qualenia.karcher.ui;

class SettingsUpdateTask implements Runnable {
    final SmsCodeFragment owner;

    SettingsUpdateTask(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SmsCodeFragment.callSuperFinishPurchase(owner);
    }
}
