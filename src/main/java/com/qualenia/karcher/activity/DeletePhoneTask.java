/*
 * Background task that deletes one saved phone number: execute passes the activity, number and
 * list index captured at construction to MyPhonesActivity_.callSuperRemoveNumber. The first three
 * constructor arguments go unchanged to BackgroundExecutor.Task. Any throwable is handed to the
 * default uncaught exception handler on the running thread.
 */
package com.qualenia.karcher.activity;

import com.qualenia.karcher.model.PhoneNumber;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that removes phoneNumber at position index through
 * MyPhonesActivity_.callSuperRemoveNumber (removeNumber).
 */
class DeletePhoneTask extends BackgroundExecutor.Task {
    final MyPhonesActivity_ activity;
    final int index;
    final PhoneNumber phoneNumber;

    DeletePhoneTask(MyPhonesActivity_ myPhonesActivity_, String str, long j, String str2, PhoneNumber phoneNumber, int i) {
        super(str, j, str2);
        this.activity = myPhonesActivity_;
        this.phoneNumber = phoneNumber;
        this.index = i;
    }

    @Override
    public void execute() {
        try {
            MyPhonesActivity_.callSuperRemoveNumber(this.activity, this.phoneNumber, this.index);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
