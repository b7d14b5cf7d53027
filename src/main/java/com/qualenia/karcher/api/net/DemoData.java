/*
 * Supplies a fixed location with 20 m accuracy and recognises demo accounts by address.
 */
package com.qualenia.karcher.api.net;

import android.location.Location;

import java.util.Arrays;
import java.util.List;

public class DemoData
{
  private static final List<String> DEMO_ACCOUNTS = Arrays.asList(new String[] { "demo1@mail.example", "demo2@mail.example", "demo3@mail.example", "demo4@mail.example", "demo5@mail.example" });
  
  public static Location createDemoLocation()
  {
    Location location = new Location("DEMO");
    location.setLatitude(45.804351D);
    location.setLongitude(15.799572D);
    location.setAccuracy(20.0F);
    return location;
  }
  
  public static boolean isDemoAccount(String email)
  {
    // True for any address ending in @backend.example or equal to a listed account; matching is
    // case-sensitive and a null email throws NullPointerException.
    return (email.endsWith("@backend.example")) || (DEMO_ACCOUNTS.contains(email));
  }
}
