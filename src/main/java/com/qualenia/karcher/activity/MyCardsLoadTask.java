/*
 * Background executor task that loads cards by calling callSuperFetchCards on the held activity
 * when the executor runs it.
 */
package com.qualenia.karcher.activity;

class MyCardsLoadTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final MyCardsActivity_ activity;
  
  /**
   * The id, delay and serial go to the base Task unchanged.
   */
  MyCardsLoadTask(MyCardsActivity_ activity, String id, long delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      MyCardsActivity_.callSuperFetchCards(this.activity);
      return;
    }
    catch (Throwable throwable)
    {
      // Any throwable goes to the default uncaught handler instead of leaving execute().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
