package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.api.net.DefaultRequestFactory;
import com.qualenia.karcher.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Every call below returns null only when an error listener is set and that listener returns
 * normally; with no listener the exception reaches the caller.
 */
public final class SessionRestClient
  implements SessionApi
{
  private g.a.b.a.a.b_2 errorListener;
  private String baseUrl = "https://api.backend.example/api/points";
  private g.b.e.a.n restClient = new g.b.e.a.n();
  
  public SessionRestClient(Context context)
  {
    // The list is emptied before the two entries are added, so only those two are present, in this
    // order.
    this.restClient.d().clear();
    this.restClient.d().add(new g.b.c.b.j());
    this.restClient.d().add(new g.b.c.b.b.b_2());
    this.restClient.a(new ArrayList());
    // getInstance hands out one shared interceptor, so every client built here refreshes and
    // attaches tokens through the same object.
    this.restClient.b().add(DefaultAuthInterceptor.getInstance(context));
    this.restClient.a(DefaultRequestFactory.create(context));
  }
  
  @Override
  public Session findSession(long pointId, long id)
  {
    try
    {
      g.b.c.d_2 headers = new g.b.c.d_2();
      headers.a(Collections.singletonList(g.b.c.m.b("application/vnd.session.v1+json")));
      g.b.c.c_2<Void> headersEntity = new g.b.c.c_2<>(headers);
      // Map keys must match the {pointId} and {sessionId} names in the URL template below.
      HashMap<String, Object> placeholders = new HashMap<>();
      placeholders.put("pointId", Long.valueOf(pointId));
      placeholders.put("sessionId", Long.valueOf(id));
      return (Session)this.restClient.a(this.baseUrl + "/{pointId}/sessions/{sessionId}", 
        g.b.c.g_2.GET, headersEntity, Session.class, placeholders).a();
    }
    catch (g.b.b.c_2 e)
    {
      // With a listener set, the exception is passed on and the method falls through to return
      // null.
      if (this.errorListener == null) {
        throw e;
      }
      this.errorListener.a(e);
    }
    return null;
  }
  
  @Override
  public Session findSessionByKey(long pointId, String key)
  {
    try
    {
      g.b.c.d_2 headers = new g.b.c.d_2();
      headers.a(Collections.singletonList(g.b.c.m.b("application/vnd.session.v1+json")));
      // The key string is sent as the POST body; getSession posts to the same path with a
      // different body and accept type.
      g.b.c.c_2<String> headersEntity = new g.b.c.c_2<>(key, headers);
      HashMap<String, Object> placeholders = new HashMap<>();
      placeholders.put("id", Long.valueOf(pointId));
      return (Session)this.restClient.a(this.baseUrl + "/{id}/sessions", 
        g.b.c.g_2.POST, headersEntity, Session.class, placeholders).a();
    }
    catch (g.b.b.c_2 e)
    {
      if (this.errorListener == null) {
        throw e;
      }
      this.errorListener.a(e);
    }
    return null;
  }
  
  @Override
  public void setErrorHandler(g.a.b.a.a.b_2 errorHandler)
  {
    this.errorListener = errorHandler;
  }
  
  @Override
  public Session getSession(long pointId)
  {
    try
    {
      g.b.c.d_2 headers = new g.b.c.d_2();
      headers.a(Collections.singletonList(g.b.c.m.b("application/json")));
      // Unlike findSessionByKey, this POST asks for plain application/json.
      g.b.c.c_2<g.b.d.f_2> headersEntity = new g.b.c.c_2<>(new g.b.d.f_2(), headers);
      HashMap<String, Object> placeholders = new HashMap<>();
      placeholders.put("id", Long.valueOf(pointId));
      return (Session)this.restClient.a(this.baseUrl + "/{id}/sessions", 
        g.b.c.g_2.POST, headersEntity, 
        Session.class, placeholders).a();
    }
    catch (g.b.b.c_2 e)
    {
      if (this.errorListener == null) {
        throw e;
      }
      this.errorListener.a(e);
    }
    return null;
  }
}
