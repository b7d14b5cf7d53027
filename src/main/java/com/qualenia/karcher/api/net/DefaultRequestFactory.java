/*
 * Builds requests whose host is replaced by the one in the process-wide host settings, without the
 * 15-second timeouts of ConfiguredRequestFactory; both share those settings, so a host change
 * affects each.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

public final class DefaultRequestFactory
  extends HostRewritingRequestFactory
{
  private Context appContext;
  
  private DefaultRequestFactory(Context appContext)
  {
    this.appContext = appContext;
    loadSettings();
  }
  
  public static DefaultRequestFactory create(Context context)
  {
      DefaultRequestFactory instance = new DefaultRequestFactory(context);
    return instance;
  }
  
  private void loadSettings()
  {
    this.hostSettings = SharedTestAccountSettings.getInstance(this.appContext);
  }
}
