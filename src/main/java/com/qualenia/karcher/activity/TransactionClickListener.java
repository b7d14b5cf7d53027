/*
 * Click listener that ignores the clicked view and calls reload on the TransactionActivity_ it was
 * constructed with, each time.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class TransactionClickListener
implements View.OnClickListener {
    final TransactionActivity_ activity;

    TransactionClickListener(TransactionActivity_ transactionActivity_) {
        this.activity = transactionActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.reload();
    }
}
