package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.rest.dto.AccountDto;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Unlike the other clients, this one has no error handler. deleteAccount has no try block, so any
 * exception reaches the caller.
 */
public final class AccountApiClient implements AccountApi {

    private String baseUrl;

    private g.b.e.a.n client;

    public AccountApiClient (Context context) {
        this.baseUrl = "https://api.carcare.example/api";
        this.client = new g.b.e.a.n();
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(new ArrayList());
        this.client.b().add(DefaultAuthInterceptor.getInstance(context));
        this.client.a(ConfiguredRequestFactory.create(context));
    }


    @Override
    public void deleteAccount (AccountDto accountDto) {
        g.b.c.d_2 headers = new g.b.c.d_2();
        headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
        g.b.c.c_2 apiRequest = new g.b.c.c_2(accountDto, headers);

        // Account removal is a POST to /users/me/delete with the AccountDto as body, not a DELETE.
        client.a(baseUrl.concat("/users/me/delete"), g.b.c.g_2.POST, apiRequest, (Class) null);
    }

}
