/*
 * Gives every caller the same TestAccountSettings, created lazily from the application context on
 * first request. Because the request factories share this instance, a host set once, such as the
 * default filled in by HostRewritingRequestFactory, applies to all of them.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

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
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
      instance = new SharedTestAccountSettings(context.getApplicationContext());
      instance.initialize();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }
  
  private void initialize()
  {
  }
}
