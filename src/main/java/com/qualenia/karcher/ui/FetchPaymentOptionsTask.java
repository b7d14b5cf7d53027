/*
 * Background task that runs the base sendRegistration of RegisterStep3Fragment off the main
 * thread; RegisterStep3Fragment.sendRegistration schedules it.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

class FetchPaymentOptionsTask extends BackgroundExecutor.Task {

    final RegisterStep3Fragment fragment;

    FetchPaymentOptionsTask(RegisterStep3Fragment fragment, String id, long delay, String tag) {
        super(id, delay, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            RegisterStep3Fragment.callSuperSendRegistration(fragment);
        } catch (Throwable t) {
            // Any throwable is handed to the process default uncaught-exception handler rather
            // than being dropped by the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
