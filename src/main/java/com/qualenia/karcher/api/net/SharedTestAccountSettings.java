package com.qualenia.karcher.api.net;

import android.content.Context;

/**
 * One instance per process, so a host stored by one request factory is seen by all.
 */
public final class SharedTestAccountSettings
  extends TestAccountSettings
{
  private static SharedTestAccountSettings instance;
  private Context appContext;
  
  private SharedTestAccountSettings(Context appContext)
  {
    this.appContext = appContext;
  }
  
  public static SharedTestAccountSettings getInstance(Context context)
  {
    if (instance == null)
    {
      // The swapped-out value is restored after initialisation, as in DefaultAuthInterceptor.
      g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a((g.a.a.c.c_2) null);
      instance = new SharedTestAccountSettings(context.getApplicationContext());
      instance.initialize();
      g.a.a.c.c_2.a(previousNotifier);
    }
    return instance;
  }
  
  private void initialize()
  {
  }
}
