package com.qualenia.karcher.api.net;

import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class HostRewritingRequestFactory
  extends SimpleClientHttpRequestFactory
{
  private static final String TAG = "HostRewritingRequestFactory";
  TestAccountSettings hostSettings;
  
  /**
   * Replaces the host of every request URI with the configured one; the first call with none set
   * stores the default in the shared settings.
   */
  @Override
  public ClientHttpRequest createRequest(URI uri, HttpMethod method) throws IOException
  {
    if (this.hostSettings.getHost() == null)
    {
      Log.d(TAG, "createRequest: host is null, switching to value from config...");
      this.hostSettings.setHost("api.backend.example");
    }
    try
    {
      URI url = uri;
      Log.d(TAG, "createRequest: <<< old uri host: " + url.getHost());
      // Same URI, with the host replaced by the configured one
      URI newUri;
      // Scheme, user info, port, path, query and fragment are kept; path, query and fragment are
      // appended in their raw, still-encoded form.
      newUri = new URI(new URI(url.getScheme(), url.getUserInfo(), this.hostSettings.getHost(), url.getPort(), null,
        null, null).toString() + url.getRawPath() + (url.getRawQuery() == null ? "" : "?" + url.getRawQuery())
        + (url.getRawFragment() == null ? "" : "#" + url.getRawFragment()));
      Log.d(TAG, "createRequest: >>> new uri host: " + newUri.getHost());
      return super.createRequest(newUri, method);
    }
    catch (URISyntaxException e)
    {
      Log.e(TAG, "createRequest: ", e);
    }
    // A URI that cannot be rebuilt yields null instead of a request.
    return null;
  }
}
