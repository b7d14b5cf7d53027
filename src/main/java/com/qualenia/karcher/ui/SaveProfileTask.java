/*
 * BackgroundExecutor task that carries one LoginFragment2 and one AccountDto until the executor
 * runs it.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDto;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that hands the captured profile to LoginFragment2.accessSendLoginRequest.
 */
class SaveProfileTask extends BackgroundExecutor.Task {
    final LoginFragment2 outer;
    final AccountDto account;

    /**
     * The name, when and tag values go unchanged to the executor's Task; the fragment and the
     * account are stored for execute.
     */
    SaveProfileTask(LoginFragment2 outer, String name, long when, String tag, AccountDto accountDto) {
        super(name, when, tag);
        this.outer = outer;
        this.account = accountDto;
    }

    @Override
    public void execute() {
        try {
            LoginFragment2.accessSendLoginRequest(this.outer, this.account);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
