package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SettingsFragment2 through callSuperFetchAccount with value and callback. id,
 * delay and serial are passed straight to BackgroundExecutor.Task.
 */
class ConfirmTask extends BackgroundExecutor.Task {
    final SettingsFragment2 fragment;

    final String value;

    final SettingsFragment.Callback callback;

    ConfirmTask(SettingsFragment2 fragment, String id, long delay, String serial, String value, SettingsFragment.Callback callback) {
        super(id, delay, serial);
        this.fragment = fragment;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            SettingsFragment2.callSuperFetchAccount(fragment, value, callback);
        } catch (Throwable e) {
            // Any throwable is handed to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
