/*
 * Background task that calls callSuperSendFavorite for the captured activity when the
 * AndroidAnnotations executor runs it; id, delay and serial go unchanged to the Task base.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsSendFavoriteTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final CarwashDetailsActivity_ activity;
  
  CarwashDetailsSendFavoriteTask(CarwashDetailsActivity_ activity, String id, long delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      CarwashDetailsActivity_.callSuperSendFavorite(this.activity);
      return;
    }
    catch (Throwable throwable)
    {
      // Any throwable is passed to the default uncaught exception handler rather than escaping
      // execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
