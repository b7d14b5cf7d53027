/*
 * Declares the balance lookup, timed box activation and activation-by-reference calls.
 * RestClientErrorHandling adds the setter for an error handler.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.model.OrderStatus;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Balance and activation calls, through the configured request factory (15 s timeouts).
 */
public final class BalanceApiClient implements BalanceApi {

    /**
     * Prefix that every endpoint path in this client is appended to.
     */
    private String baseUrl;

    private RestTemplate client;

    private RestErrorHandler errorHandler;


    /**
     * Builds the one RestTemplate that all three calls share. Converters, interceptors and request
     * factory are all fixed here, so none of them changes between requests.
     */
    public BalanceApiClient(final Context context){
        this.baseUrl = "https://api.service.example/api";

        client = new RestTemplate();

        // Clearing the default converters leaves only the two added below. The string converter
        // comes first, so it serves the String body of activateBox, and Jackson handles the typed
        // JSON bodies.
        client.getMessageConverters().clear();
        client.getMessageConverters().add(new StringHttpMessageConverter());
        client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // A fresh mutable list replaces the default interceptors, making the auth interceptor
        // added next the only one every request passes through.
        client.setInterceptors(new ArrayList<>());
        client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));

        client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }

    @Override
    public void setRestErrorHandler(final RestErrorHandler handler) {
        this.errorHandler = handler;
    }

    @Override
    public String activateBox(long facilityId, long boxId, int seconds) {
        try {

            final HttpHeaders headers = new HttpHeaders();
            // Asks for JSON responses. getBalance and getActivationByReference repeat this same
            // header set-up.
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            // The bare Integer has no string converter match, so it falls to Jackson. A value of
            // 300 becomes the body 300.
            final HttpEntity<Integer> request = new HttpEntity<>(seconds, headers);

            // The keys must match the braces in the template. For example, facilityId 7 and boxId
            // 3 expand to /washFacilities/7/boxes/3/activation.
            final Map<String, Object> variables = new HashMap<>();
            variables.put("facilityId", facilityId);
            variables.put("boxId", boxId);

            return client.exchange(baseUrl + "/washFacilities/{facilityId}/boxes/{boxId}/activation", HttpMethod.POST, request, String.class, variables).getBody();

        } catch (final NestedRuntimeException error) {
            // With no handler set, the exception reaches the caller unchanged.
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

        // Reached only after a set handler has taken the exception, so callers must treat null as
        // a failed call.
        return null;
    }

    @Override
    public CompleteBalanceDto getBalance() {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity<Void> request = new HttpEntity<>(headers);

            // The response body is decoded straight into CompleteBalanceDto by the Jackson
            // converter.
            return client.exchange(baseUrl + "/users/me/balance", HttpMethod.GET, request, CompleteBalanceDto.class).getBody();

        } catch (final NestedRuntimeException error) {
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

        return null;
    }

    @Override
    public com.qualenia.karcher.model.OrderStatus getActivationByReference(java.lang.String reference) {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity<Void> request = new HttpEntity<>(headers);

            final Map<String, Object> variables = new HashMap<>();
            variables.put("reference", reference);

            // The reference fills the query template through the variables map rather than by
            // string concatenation.
            return client.exchange(baseUrl + "/users/me/activations?reference={reference}", HttpMethod.GET, request, OrderStatus.class, variables).getBody();

        } catch (final NestedRuntimeException error) {
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

        return null;
    }
}
