package com.qualenia.karcher.activity;

import org.androidannotations.api.BackgroundExecutor;

import com.qualenia.karcher.model.TokenPackage;

// Background task; any failure is passed to the default uncaught exception handler.
class BuyTokensCreateOrderTask extends BackgroundExecutor.Task {
    final BuyTokensActivity_ activity;
    final TokenPackage tokenPackage;

    /**
     * id, delay and serial go to the superclass unchanged; only the package is kept here.
     */
    BuyTokensCreateOrderTask(BuyTokensActivity_ activity, String id, long delay, String serial, TokenPackage tokenPackage) {
        super(id, delay, serial);
        this.activity = activity;
        this.tokenPackage = tokenPackage;
    }

    @Override
    public void execute() {
        try {
            // Orders the package captured at construction; a throwable is caught so none leaves execute().
            BuyTokensActivity_.callSuperCreateOrder(this.activity, this.tokenPackage);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
