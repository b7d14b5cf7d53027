/*
 * Provides one process-wide AuthInterceptor bound to the application context, with its user store,
 * user presenter and auth client created on first use. Its login redirect is posted to the main
 * thread, since the interceptor runs on whatever thread performs the request.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

import com.qualenia.karcher.api.AuthApiClient;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultAuthInterceptor
  extends AuthInterceptor
{
  private static DefaultAuthInterceptor instance;
  private Context appContext;
  
  private DefaultAuthInterceptor(Context appContext)
  {
    this.appContext = appContext;
  }
  
  public static DefaultAuthInterceptor getInstance(Context context)
  {
    if (instance == null)
    {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
      // Holding the application context keeps the singleton from being tied to any one activity.
      instance = new DefaultAuthInterceptor(context.getApplicationContext());
      instance.init();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }

  private void init()
  {
    this.userStore = new com.qualenia.karcher.net.UserStore(this.appContext);
    this.userManager = UserPresenterImpl.create(this.appContext);
    this.context = this.appContext;
    this.userApi = new AuthApiClient(this.appContext);
  }
  
  @Override
  void redirectToLogin()
  {
    // Posting returns at once, so refreshToken goes on to delete the Firebase token without
    // waiting for the redirect.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        DefaultAuthInterceptor.super.redirectToLogin();
      }
    }, 0L);
  }
}
