/*
 * Background task holding a ProfileUpdateDto; AccountDetailsFragment.submitProfile creates it so
 * that the base submitProfile runs with that same object off the main thread.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.ProfileUpdateDto;

import org.androidannotations.api.BackgroundExecutor;

class SaveAccountTask extends BackgroundExecutor.Task {

    final AccountDetailsFragment fragment;

    final ProfileUpdateDto profile;

    SaveAccountTask(AccountDetailsFragment fragment, String id, long delay, String tag, ProfileUpdateDto profile) {
        super(id, delay, tag);
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void execute() {
        try {
            AccountDetailsFragment.callSuperSubmitProfile(fragment, profile);
        } catch (Throwable t) {
            // A throwable from the save goes to the process default uncaught-exception handler
            // instead of ending inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
