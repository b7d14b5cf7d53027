/*
 * Holds the request host and recognises test accounts by exact address match.
 */
package com.qualenia.karcher.api.net;

import java.util.Arrays;
import java.util.List;

/**
 * The host is used as the request URI host by HostRewritingRequestFactory.
 */
public class TestAccountSettings
{
  private static final List<String> TEST_ACCOUNTS = Arrays.asList(new String[] { "demo6@mail.example", "demo5@mail.example", "demo4@mail.example", "demo3@mail.example" });
  /**
   * Null until set; HostRewritingRequestFactory fills in its default host on the first request
   * that finds it null.
   */
  private String host;
  
  public String getHost()
  {
    return this.host;
  }
  
  public void setHost(String host)
  {
    this.host = host;
  }
  
  public boolean isTestAccount(String email)
  {
    return TEST_ACCOUNTS.contains(email);
  }
}
