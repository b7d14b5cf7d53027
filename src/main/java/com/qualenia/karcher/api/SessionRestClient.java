/*
 * Fetches and creates session resources under a point through a Spring RestTemplate. The
 * constructor wires the template once: a string and a Jackson converter, the shared
 * DefaultAuthInterceptor that refreshes and attaches the bearer token, and DefaultRequestFactory,
 * which swaps the URL host for the one in the shared host settings. Each call builds its Accept
 * header and path placeholders, runs exchange and returns the decoded Session body. A
 * NestedRuntimeException goes to the handler set through setRestErrorHandler, or is rethrown when
 * none is set.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.api.net.DefaultRequestFactory;
import com.qualenia.karcher.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class SessionRestClient
  implements SessionApi
{
  private RestErrorHandler errorListener;
  /**
   * Scheme, port and path of this URL are kept, but DefaultRequestFactory replaces its host on
   * every request.
   */
  private String baseUrl = "https://api.backend.example/api/points";
  private RestTemplate restClient = new RestTemplate();
  
  public SessionRestClient(Context context)
  {
    // Clearing first leaves exactly these two converters, so Session bodies can only be read by
    // the Jackson converter.
    this.restClient.getMessageConverters().clear();
    this.restClient.getMessageConverters().add(new StringHttpMessageConverter());
    this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
    this.restClient.setInterceptors(new ArrayList());
    // The interceptor runs before every request, refreshing an expired token and then adding the
    // Authorization header.
    this.restClient.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));
    this.restClient.setRequestFactory(DefaultRequestFactory.create(context));
  }
  
  @Override
  public Session findSession(long pointId, long id)
  {
    try
    {
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/vnd.session.v1+json")));
      HttpEntity<Void> headersEntity = new HttpEntity<>(headers);
      HashMap<String, Object> placeholders = new HashMap<>();
      // Keys must match the template names: pointId 7 and id 42 expand to
      // .../api/points/7/sessions/42.
      placeholders.put("pointId", Long.valueOf(pointId));
      placeholders.put("sessionId", Long.valueOf(id));
      return (Session)this.restClient.exchange(this.baseUrl + "/{pointId}/sessions/{sessionId}", 
        HttpMethod.GET, headersEntity, Session.class, placeholders).getBody();
    }
    catch (NestedRuntimeException e)
    {
      if (this.errorListener == null) {
        throw e;
      }
      // When the handler returns instead of throwing, control falls through to return null, so
      // callers must accept null.
      this.errorListener.onRestClientExceptionThrown(e);
    }
    return null;
  }
  
  @Override
  public Session findSessionByKey(long pointId, String key)
  {
    try
    {
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/vnd.session.v1+json")));
      // The key travels as the POST body, written as text by the string converter, not as a URL
      // parameter.
      HttpEntity<String> headersEntity = new HttpEntity<>(key, headers);
      HashMap<String, Object> placeholders = new HashMap<>();
      placeholders.put("id", Long.valueOf(pointId));
      return (Session)this.restClient.exchange(this.baseUrl + "/{id}/sessions", 
        HttpMethod.POST, headersEntity, Session.class, placeholders).getBody();
    }
    catch (NestedRuntimeException e)
    {
      if (this.errorListener == null) {
        throw e;
      }
      this.errorListener.onRestClientExceptionThrown(e);
    }
    return null;
  }
  
  @Override
  public void setRestErrorHandler(RestErrorHandler errorHandler)
  {
    // One handler serves all three calls; passing null restores rethrowing.
    this.errorListener = errorHandler;
  }
  
  @Override
  public Session getSession(long pointId)
  {
    try
    {
      HttpHeaders headers = new HttpHeaders();
      headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
      // Posts an empty map as the body to the same endpoint as findSessionByKey, accepting plain
      // JSON instead of the versioned type.
      HttpEntity<LinkedMultiValueMap> headersEntity = new HttpEntity<>(new LinkedMultiValueMap(), headers);
      HashMap<String, Object> placeholders = new HashMap<>();
      placeholders.put("id", Long.valueOf(pointId));
      return (Session)this.restClient.exchange(this.baseUrl + "/{id}/sessions", 
        HttpMethod.POST, headersEntity, 
        Session.class, placeholders).getBody();
    }
    catch (NestedRuntimeException e)
    {
      if (this.errorListener == null) {
        throw e;
      }
      this.errorListener.onRestClientExceptionThrown(e);
    }
    return null;
  }
}
