/*
 * Adds a bearer token to outgoing REST requests and renews it first when the stored expiry has
 * passed. intercept calls refreshIfExpired, which under a lock checks isTokenExpired and calls
 * refreshToken; that either binds the new sign-in response through the user presenter or, when the
 * response carries the terms-acceptance role, sends the user to login. The four dependency fields
 * are left for a subclass to fill before first use.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity_;
import com.qualenia.karcher.api.AuthApi;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.rest.dto.UserRole;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;
import org.androidannotations.api.builder.IntentBuilder;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.RestClientException;

public class AuthInterceptor
  implements ClientHttpRequestInterceptor
{
  private static final String TAG = "AuthInterceptor";
  /**
   * Static, so concurrent requests from any instance refresh one at a time and later ones see the
   * already renewed expiry.
   */
  private static final ReentrantLock refreshLock = new ReentrantLock();
  Context context;
  com.qualenia.karcher.net.UserStore userStore;
  UserPresenter userManager;
  AuthApi userApi;
  
  private void deleteFirebaseToken()
  {
    try
    {
      FirebaseInstanceId.getInstance().deleteInstanceId();
    }
    catch (IOException e)
    {
      Log.e(TAG, "deleteFirebaseToken: ", e);
    }
  }
  
  @Override
  public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException
  {
    // Refresh runs first so the header below carries the new token rather than the expired one.
    refreshIfExpired();
    String accessToken = this.userStore.getToken().getOr("");
    // With no stored token the request goes out without an Authorization header.
    if (!accessToken.isEmpty())
    {
      Log.d(TAG, "intercept: adding authorization header");
      request.getHeaders().add("Authorization", "Bearer " + accessToken);
    }
    return execution.execute(request, body);
  }
  
  void redirectToLogin()
  {
    Toast.makeText(this.context, R.string.accept_new_terms, Toast.LENGTH_LONG).show();
    this.userManager.clear();
    IntentBuilder intentBuilder = LoginRegisterActivity_.intentBuilder(this.context).shouldGoToLogin(true);
    intentBuilder.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    ((LoginRegisterActivity_.IntentBuilder_) intentBuilder).start();
  }
  
  void refreshToken()
  {
    try
    {
      Log.d(TAG, "Refreshing token ... ");
      SignInResponse newToken = this.userApi.refreshToken(this.userStore.getRefreshToken().get());
      // A refreshed account that still has to accept terms is logged out instead of having its new
      // token stored.
      if (newToken.getRoles().contains(UserRole.ACCEPT_TERMS_AND_CONDITIONS))
      {
        Log.d(TAG, "Clearing user store and redirecting to login.");
        redirectToLogin();
        deleteFirebaseToken();
      }
      else
      {
        this.userManager.bindLoginResponse(newToken);
        Log.d(TAG, "Token refreshed successfully.");
      }
    }
    catch (RestClientException e)
    {
      Log.d(TAG, "Error refreshing token, clearing ...");
      deleteFirebaseToken();
      // Clearing before rethrowing makes later requests skip both the refresh and the
      // Authorization header, since no tokens remain.
      this.userStore.clear();
      throw e;
    }
  }
  
  synchronized void refreshIfExpired()
  {
    refreshLock.lock();
    try
    {
      if (isTokenExpired())
      {
        Log.d(TAG, "Token is expired.");
        refreshToken();
      }
    }
    finally
    {
      refreshLock.unlock();
    }
  }
  
  boolean isTokenExpired()
  {
    // Without a refresh token nothing can be renewed, so the token counts as valid; a missing
    // expiry reads as 0 and counts as expired. Example: expiry 1000 and current time 1000 gives
    // true.
    if (this.userStore.getRefreshToken().getOr("").isEmpty()) {
      return false;
    }
    long expirationTime = this.userStore.getExpirationTime().getOr(Long.valueOf(0L));
    return new Date().getTime() >= expirationTime;
  }
}
