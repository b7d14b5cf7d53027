/*
 * Holds a voucher fixed at construction and, when run on whichever thread it is posted to, passes
 * it with the activity to callSuperShowVoucher.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.rest.dto.Voucher;

class VoucherDataRunnable implements Runnable {
    final VoucherActivity_ activity;
    final Voucher voucher;

    VoucherDataRunnable(VoucherActivity_ activity, Voucher voucher) {
        this.activity = activity;
        this.voucher = voucher;
    }

    @Override
    public void run() {
        VoucherActivity_.callSuperShowVoucher(this.activity, this.voucher);
    }
}
