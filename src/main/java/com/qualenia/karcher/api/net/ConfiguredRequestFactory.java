/*
 * Builds requests with 15-second connect and read timeouts and the host taken from the
 * process-wide host settings, which it shares with DefaultRequestFactory.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

public final class ConfiguredRequestFactory
  extends TimeoutRequestFactory
{
  private Context appContext;
  
  private ConfiguredRequestFactory(Context appContext)
  {
    this.appContext = appContext;
    loadSettings();
  }
  
  public static ConfiguredRequestFactory create(Context context)
  {
    return new ConfiguredRequestFactory(context);
  }
  
  private void loadSettings()
  {
    this.hostSettings = SharedTestAccountSettings.getInstance(this.appContext);
  }
}
