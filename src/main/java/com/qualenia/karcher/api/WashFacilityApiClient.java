package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.rest.dto.WashFacilityDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * baseUrl already ends in /washFacilities, so every path below is appended to it. Errors follow
 * the same rule as the other clients: rethrown without a handler, otherwise handed over, with null
 * returned.
 */
public final class WashFacilityApiClient implements WashFacilityApi {

    private String baseUrl;

    private g.a.b.a.a.b_2 errorHandler;

    private g.b.e.a.n client;

    public WashFacilityApiClient (Context context) {
        this.baseUrl = "https://api.carcare.example/api/washFacilities";
        this.client = new g.b.e.a.n();
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(new ArrayList());
        this.client.b().add(DefaultAuthInterceptor.getInstance(context));
        this.client.a(ConfiguredRequestFactory.create(context));
    }

    @Override
    public List<WashFacility> getWashFacilities (double latitude, double longitude, WashSize range) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.facility.v2+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            // A HashMap keeps no insertion order, so only the key names matter, and they must
            // match the placeholders.
            HashMap params = new HashMap();
            params.put("latitude", latitude);
            params.put("range", range);
            params.put("longitude", longitude);

            // deviceType=KARCHER is fixed in the query, not taken from a parameter. The type
            // object keeps the List<WashFacility> element type.
            return (List<WashFacility>) client.a(baseUrl.concat("?latitude={latitude}&longitude={longitude}&range={range}&deviceType=KARCHER"), g.b.c.g_2.GET, apiRequest, new FacilityListCallback(this), params).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

    @Override
    public void a (g.a.b.a.a.b_2 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void addFavorite (long id) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            // Adding a favorite POSTs a fresh f_2 body, while removing one sends DELETE with
            // headers only.
            g.b.d.f_2 body = new g.b.d.f_2();
            g.b.c.c_2 apiRequest = new g.b.c.c_2(body, headers);

            HashMap params = new HashMap();
            params.put("id", id);

            client.a(baseUrl.concat("/{id}/favorite"), g.b.c.g_2.POST, apiRequest, (Class) null, (Map) params);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public void removeFavorite (long id) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            HashMap params = new HashMap();
            params.put("id", id);

            // Same {id}/favorite path as addFavorite. Only the verb differs, and no body is sent.
            client.a(baseUrl.concat("/{id}/favorite"), g.b.c.g_2.DELETE, apiRequest, (Class) null, (Map) params);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public WashFacilityDetails getFacilityDetails (long id) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            // Details use the v3 facility-details media type, while the list call uses the v2
            // facility type.
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.facilitydetails.v3+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            HashMap params = new HashMap();
            params.put("id", id);

            return (WashFacilityDetails) client.a(baseUrl.concat("/{id}/details"), g.b.c.g_2.GET, apiRequest, WashFacilityDetails.class, params).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

}
