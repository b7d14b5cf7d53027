/*
 * Background executor task that runs the settings logout by calling callSuperLogout on the held
 * activity when the executor picks it up.
 */
package com.qualenia.karcher.activity;

class SettingsTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final SettingsActivity_ activity;
  
  /**
   * The id, delay and serial are passed to the base Task unchanged; the activity is kept only for
   * execute().
   */
  SettingsTask(SettingsActivity_ activity, String id, long delay, String serial)
  {
    super(id, delay, serial);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    // Errors are routed to the default uncaught handler instead of leaving execute().
    try
    {
      SettingsActivity_.callSuperLogout(this.activity);
      return;
    }
    catch (Throwable throwable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
