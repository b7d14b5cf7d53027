/*
 * Keeps the device's Firebase push token registered as an Android endpoint on the server.
 * updateToken compares the current token with the server's Android endpoints and the endpoint id
 * kept in the user store, then adopts, updates or registers as needed; deleteToken removes every
 * Android endpoint holding the current token. The three fields are filled by a subclass, and
 * attachErrorHandler must run after both the client and the handler are set.
 */
package com.qualenia.karcher.api.net;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualenia.karcher.api.VehicleApi;
import com.qualenia.karcher.rest.dto.Endpoint;
import com.qualenia.karcher.rest.dto.NotificationChannel2;

import java.util.ArrayList;
import java.util.List;

public class PushTokenManager
{
  private static final String TAG = "PushTokenManager";
  VehicleApi endpointClient;
  ErrorHandler errorHandler;
  com.qualenia.karcher.net.UserStore userStore;
  
  private void registerToken(String token)
  {
    Endpoint request = new Endpoint(token);
    Long id = endpointClient.addVehicle(request);
    // A null id stores nothing, so the next updateToken looks for a match or registers again.
    if (id == null) {
      return;
    }
    this.userStore.getFcmTokenId().put(id);
  }
  
  private List<Endpoint> getAndroidEndpoints()
  {
    List<Endpoint> androidEndpoints = new ArrayList<>();
    
    List<Endpoint> endpoints =  endpointClient.getVehicles();
    if (endpoints == null)
    {
      Log.e(TAG, "updateToken: no endpoints found");
      return androidEndpoints;
    }
    for (Endpoint endpoint : endpoints) {
      if (endpoint.getEndpointType() == NotificationChannel2.ANDROID_DEVICE) {
        androidEndpoints.add(endpoint);
      }
    }
    return androidEndpoints;
  }
  
  private String getFirebaseToken()
  {
    String token = FirebaseInstanceId.getInstance().getToken();
    if (token == null) {
      Log.e(TAG, "Firebase token null !");
    }
    return token;
  }
  
  public void deleteToken()
  {
    Log.d(TAG, "deleteToken: will delete firebase token ...");
    
    String token = getFirebaseToken();
    if (token == null) {
      return;
    }
    List<Endpoint> endpoints = getAndroidEndpoints();
    for (Endpoint endpoint : endpoints) {
      if (token.equals(endpoint.getValue()))
      {
        Log.d(TAG, "deleteToken: deleting fb token: " + endpoint.getId());
        endpointClient.deleteVehicle(endpoint.getId());
      }
    }
  }
  
  void attachErrorHandler()
  {
    this.endpointClient.setRestErrorHandler(this.errorHandler);
  }
  
  public void updateToken()
  {
    Log.d(TAG, "updateToken: started");
    if (this.userStore.getToken().getOr("").isEmpty())
    {
      Log.d(TAG, "updateToken: user currently not logged in, aborting");
      return;
    }
    String token = getFirebaseToken();
    if (token == null)
    {
      Log.d(TAG, "updateToken: firebase token not defined, aborting");
      return;
    }
    Log.d(TAG, "updateToken: " + token);
    
    List<Endpoint> endpoints = getAndroidEndpoints();
    if (endpoints.isEmpty())
    {
      Log.d(TAG, "updateToken: creating new token " + token);
      registerToken(token);
      return;
    }
    // -1 marks that no endpoint id has been stored yet.
    long tokenId = this.userStore.getFcmTokenId().getOr(Long.valueOf(-1L));
    if (tokenId == -1L)
    {
      // Example: no stored id and endpoint 12 already holds this token, so 12 is stored and
      // nothing is sent; with no match a new endpoint is registered.
      for (Endpoint endpoint : endpoints) {
        if (token.equals(endpoint.getValue()))
        {
          this.userStore.getFcmTokenId().put(Long.valueOf(endpoint.getId()));
          return;
        }
      }
      registerToken(token);
      return;
    }
    // Example: stored id 12 matches endpoint 12 holding an older token, so that endpoint's value
    // is replaced; if no endpoint has id 12, a new one is registered below.
    for (Endpoint endpoint : endpoints) {
      if (tokenId == endpoint.getId()) {
        if (!token.equals(endpoint.getValue()))
        {
          endpoint.setValue(token);
          endpointClient.updateVehicle(tokenId, endpoint);
          Log.d(TAG, "updateToken: completed update of existing token");
        }
        else
        {
          Log.d(TAG, "updateToken: tokens were equal, no action was performed");
        }
        return;
      }
    }
    registerToken(token);
    Log.d(TAG, "updateToken: added new token " + token);
  }
}
