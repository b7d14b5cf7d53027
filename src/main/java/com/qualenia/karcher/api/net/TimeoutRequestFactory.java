/*
 * Sets 15-second connect and read timeouts just before each request is built, then leaves host
 * replacement to HostRewritingRequestFactory.
 */
package com.qualenia.karcher.api.net;

import java.io.IOException;
import java.net.URI;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;

public class TimeoutRequestFactory
  extends HostRewritingRequestFactory
{
  @Override
  public ClientHttpRequest createRequest(URI uri, HttpMethod method) throws IOException
  {
    int timeoutInMillisecond = 15000;
    setConnectTimeout(timeoutInMillisecond);
    setReadTimeout(timeoutInMillisecond);
    return super.createRequest(uri, method);
  }
}
