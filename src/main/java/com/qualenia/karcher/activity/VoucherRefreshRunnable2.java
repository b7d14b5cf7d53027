/*
 * When run, calls the voucher activity's static hook to pause its camera, using the activity
 * captured at construction.
 */
package com.qualenia.karcher.activity;

class VoucherRefreshRunnable2 implements Runnable {
    final VoucherActivity_ activity;

    VoucherRefreshRunnable2(VoucherActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoucherActivity_.callSuperPauseCamera(activity);
    }
}
