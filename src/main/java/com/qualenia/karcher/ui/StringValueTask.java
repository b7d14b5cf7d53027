/*
 * BackgroundExecutor task that carries a LoginFragment2 and a string, stored as email, and passes
 * both to a static accessor of the fragment class when it runs.
 */
package com.qualenia.karcher.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the captured string to LoginFragment2.accessResendLink.
 */
class StringValueTask extends BackgroundExecutor.Task {
    final String email;
    final LoginFragment2 outer;

    StringValueTask(LoginFragment2 outer, String name, long when, String tag, String str) {
        super(name, when, tag);
        this.outer = outer;
        this.email = str;
    }

    @Override
    public void execute() {
        try {
            LoginFragment2.accessResendLink(this.outer, this.email);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
