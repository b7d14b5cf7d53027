/*
 * Records terms acceptance with a POST to /termsAndConditions/accept that carries an empty
 * multi-value body and reads no response. The RestTemplate is built once with string and JSON
 * converters, the shared auth interceptor and the context's request factory. A
 * NestedRuntimeException reaches the caller when no handler is set. With a handler set, the
 * handler gets the exception and acceptTerms returns normally, so the caller cannot tell the
 * acceptance failed.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;

public final class TermsApiClient implements TermsApi {

    private String baseUrl;

    private RestTemplate client;

    private RestErrorHandler errorHandler;


    public TermsApiClient(final Context context){
        this.baseUrl = "https://api.service.example/api";

        client = new RestTemplate();

        // Only these two converters remain after clearing, and the string converter is consulted
        // first.
        client.getMessageConverters().clear();
        client.getMessageConverters().add(new StringHttpMessageConverter());
        client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        client.setInterceptors(new ArrayList<>());
        client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));

        client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }

    @Override
    public void setRestErrorHandler(final RestErrorHandler handler) {
        this.errorHandler = handler;
    }

    @Override
    public void acceptTerms() {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            // Nothing is ever added to this map, so the request carries no fields.
            final LinkedMultiValueMap<String, Object> requestBody = new LinkedMultiValueMap<>();

            final HttpEntity<LinkedMultiValueMap<String, Object>> request = new HttpEntity<>(requestBody, headers);

            // The null response class discards any body. Only success or an exception matters
            // here.
            client.exchange(baseUrl + "/termsAndConditions/accept", HttpMethod.POST, request, (Class<Void>) null);

        } catch (final NestedRuntimeException error) {
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

    }
}
