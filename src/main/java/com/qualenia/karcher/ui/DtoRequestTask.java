/*
 * Background task that calls SubscribeFragment.callSuperSubscribe with the AccountDetails captured
 * at construction, so that work runs off the caller's thread. The tag, delay and job name go
 * straight to BackgroundExecutor.Task. Any Throwable is handed to the default uncaught-exception
 * handler instead of escaping execute.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.AccountDetails;

import org.androidannotations.api.BackgroundExecutor;

class DtoRequestTask extends BackgroundExecutor.Task {
  final SubscribeFragment owner;

  final AccountDetails request;

  DtoRequestTask(SubscribeFragment owner, String __ggTag, long __ggDelayMillis,
      String __ggJobName, AccountDetails request) {
    super(__ggTag, __ggDelayMillis, __ggJobName);
    this.owner = owner;
    this.request = request;
  }

  @Override
  public void execute() {
    try {
      SubscribeFragment.callSuperSubscribe(owner, request);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
