/*
 * Runs PushTokenManager's token sync off the calling thread. The constructor fills the user store,
 * a main-thread error handler and the endpoint client, then attaches the handler, which needs both
 * set first; updateToken queues the parent's logic on the background executor with no delay.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

import com.qualenia.karcher.api.EndpointApi;
import org.androidannotations.api.BackgroundExecutor;

public final class BackgroundTokenUpdater
  extends PushTokenManager
{
  private Context appContext;
  
  private BackgroundTokenUpdater(Context appContext)
  {
    this.appContext = appContext;
    init();
  }
  
  public static BackgroundTokenUpdater create(Context context)
  {
    return new BackgroundTokenUpdater(context);
  }
  
  private void init()
  {
    this.userStore = new com.qualenia.karcher.net.UserStore(this.appContext);
    this.errorHandler = MainThreadErrorHandler.create(this.appContext);
    this.endpointClient = new EndpointApi(this.appContext);
    super.attachErrorHandler();
  }

  @Override
  public void updateToken()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          BackgroundTokenUpdater.super.updateToken();
        }
        catch (Throwable e)
        {
          // Any failure is handed to the default uncaught handler, as if it had been thrown
          // uncaught on this thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
