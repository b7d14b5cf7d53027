/*
 * Holds the fragment and token fixed at construction and, on execute, passes the token to
 * SmsCodeFragment.callSuperConfirmCode. id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the code to the owning fragment's base confirmCode.
 */
class SettingsTaskRunnable extends BackgroundExecutor.Task {
    final SmsCodeFragment owner;

    final String token;

    SettingsTaskRunnable(SmsCodeFragment owner, String id, long delay, String serial, String token) {
        super(id, delay, serial);
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void execute() {
        try {
            SmsCodeFragment.callSuperConfirmCode(owner, token);
        } catch (Throwable e) {
            // The throwable reaches the default uncaught-exception handler rather than being lost
            // on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
