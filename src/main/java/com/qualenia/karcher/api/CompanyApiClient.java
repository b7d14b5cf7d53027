/*
 * Sends company membership changes under a base path that ends in the companies segment. Both
 * calls target the same "/{id}/membership" template, with the id filled in from a one-entry
 * parameter map: PUT adds the membership and DELETE removes it. The RestTemplate uses Jackson as
 * its only converter, the shared auth interceptor, and a context-built request factory. Failures
 * follow the same pattern as the other clients: rethrow when no RestErrorHandler is set, otherwise
 * hand the exception to the handler and return normally.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class CompanyApiClient implements CompanyApi {

    private String baseUrl;

    private RestErrorHandler errorHandler;

    private RestTemplate client;

    public CompanyApiClient (Context context) {
        this.baseUrl = "https://api.carcare.example/api/companies";
        this.client = new RestTemplate();
        this.client.getMessageConverters().clear();
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // A new list is installed so the auth interceptor appended next is the only one on this
        // template.
        this.client.setInterceptors(new ArrayList());
        this.client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }


    @Override
    public void removeMembership (long id) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            HashMap params = new HashMap();
            // The map key must match the {id} placeholder. For example, id 42 expands the path to
            // "/42/membership" after the companies base.
            params.put("id", id);

            // DELETE carries headers only, while addMembership PUTs a fresh LinkedMultiValueMap body to the same
            // path.
            this.client.exchange(baseUrl.concat("/{id}/membership"), HttpMethod.DELETE, apiRequest, (Class) null, (Map) params);
        } catch (NestedRuntimeException exception) {
            // Without a handler the exception propagates; with one, the call returns as if it had
            // succeeded.
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public void addMembership (long id) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            LinkedMultiValueMap body = new LinkedMultiValueMap();
            HttpEntity apiRequest = new HttpEntity(body, headers);

            HashMap params = new HashMap();
            // The same expansion as removeMembership applies, so both calls always address the
            // same resource for a given id.
            params.put("id", id);

            this.client.exchange(baseUrl.concat("/{id}/membership"), HttpMethod.PUT, apiRequest, (Class) null, (Map) params);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

}
