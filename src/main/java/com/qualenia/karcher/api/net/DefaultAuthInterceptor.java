package com.qualenia.karcher.api.net;

import android.content.Context;

import com.qualenia.karcher.api.AuthApiClient_;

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
      // The value swapped out here is put back once the instance is initialised.
      g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a((g.a.a.c.c_2) null);
      // The application context is held rather than the caller's, which may be a short-lived
      // Activity.
      instance = new DefaultAuthInterceptor(context.getApplicationContext());
      instance.init();
      g.a.a.c.c_2.a(previousNotifier);
    }
    return instance;
  }

  private void init()
  {
    this.userStore = new com.qualenia.karcher.net.UserStore(this.appContext);
    this.userManager = UserPresenterImpl_.getInstance_(this.appContext);
    this.context = this.appContext;
    this.userApi = new AuthApiClient_(this.appContext);
  }
  
  @Override
  void redirectToLogin()
  {
    // The parent redirect is handed over as a Runnable with zero delay instead of being called
    // directly.
    g.a.a.d_2.a("", new Runnable()
    {
      @Override
      public void run()
      {
        DefaultAuthInterceptor.super.redirectToLogin();
      }
    }, 0L);
  }
}
