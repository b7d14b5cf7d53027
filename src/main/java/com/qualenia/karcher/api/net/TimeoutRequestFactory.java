package com.qualenia.karcher.api.net;

import java.net.URI;

public class TimeoutRequestFactory
  extends HostRewritingRequestFactory
{
  @Override
  public g.b.c.a.e_2 a(URI uri, g.b.c.g_2 method)
  {
    // 15000 ms = 15 s, applied on every request before the host rewrite.
    int timeoutInMillisecond = 15000;
    a(timeoutInMillisecond);
    b(timeoutInMillisecond);
    return super.a(uri, method);
  }
}
