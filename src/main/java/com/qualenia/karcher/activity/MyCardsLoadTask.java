package com.qualenia.karcher.activity;

class MyCardsLoadTask
  extends g.a.a.b_2.a_2
{
  final MyCardsActivity_ activity;
  
  /**
   * The id, delay and serial go straight to the superclass constructor.
   */
  MyCardsLoadTask(MyCardsActivity_ activity, String id, long delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void a()
  {
    // Errors are routed to the default uncaught handler instead of leaving a().
    try
    {
      MyCardsActivity_.access$1600(this.activity);
      return;
    }
    catch (Throwable throwable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
