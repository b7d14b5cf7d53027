package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * baseUrl ends in /companies, and ids go into the {id} placeholder. Errors are rethrown without a
 * handler and handed to it otherwise.
 */
public final class CompanyApiClient implements CompanyApi {

    private String baseUrl;

    private g.a.b.a.a.b_2 errorHandler;

    private g.b.e.a.n client;

    public CompanyApiClient (Context context) {
        this.baseUrl = "https://api.carcare.example/api/companies";
        this.client = new g.b.e.a.n();
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(new ArrayList());
        this.client.b().add(DefaultAuthInterceptor.getInstance(context));
        this.client.a(ConfiguredRequestFactory.create(context));
    }


    @Override
    public void removeMembership (long id) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            // The key "id" must match the {id} placeholder in the path.
            HashMap params = new HashMap();
            params.put("id", id);

            // DELETE carries headers only, while addMembership PUTs a fresh f_2 body to the same
            // path.
            this.client.a(baseUrl.concat("/{id}/membership"), g.b.c.g_2.DELETE, apiRequest, (Class) null, (Map) params);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public void a(g.a.b.a.a.b_2 errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public void addMembership (long id) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.d.f_2 body = new g.b.d.f_2();
            g.b.c.c_2 apiRequest = new g.b.c.c_2(body, headers);

            HashMap params = new HashMap();
            params.put("id", id);

            this.client.a(baseUrl.concat("/{id}/membership"), g.b.c.g_2.PUT, apiRequest, (Class) null, (Map) params);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

}
