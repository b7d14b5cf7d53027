/*
 * Background task that runs the base loadProfile of AccountDetailsFragment off the main thread;
 * AccountDetailsFragment.loadProfile schedules it.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class FetchAccountTask extends BackgroundExecutor.Task {

    final AccountDetailsFragment fragment;

    FetchAccountTask(AccountDetailsFragment fragment, String id, long delay, String tag) {
        super(id, delay, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            AccountDetailsFragment.callSuperLoadProfile(fragment);
        } catch (Throwable t) {
            // Any throwable is handed to the process default uncaught-exception handler so that it
            // does not end inside the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
