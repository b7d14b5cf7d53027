/*
 * Background task that calls callSuperSubmitRating with the amount fixed at construction; id,
 * delay and serial go unchanged to the AndroidAnnotations Task base.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsSubmitRatingTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final CarwashDetailsActivity_ activity;
  final double amount;
  
  CarwashDetailsSubmitRatingTask(CarwashDetailsActivity_ activity, String id, long delay, String serial, double amount)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.amount = amount;
  }
  
  @Override
  public void execute()
  {
    try
    {
      CarwashDetailsActivity_.callSuperSubmitRating(this.activity, this.amount);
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
