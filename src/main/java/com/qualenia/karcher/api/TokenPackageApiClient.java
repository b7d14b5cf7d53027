/*
 * Fetches the token packages of the user's own region with a GET to
 * /regions/myRegion/tokenPackages. The JSON array is decoded into a List<TokenPackage> through a
 * ParameterizedTypeReference subclass. The RestTemplate holds only a Jackson converter, the shared
 * auth interceptor and the context's request factory, all set in the constructor.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.model.TokenPackage;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TokenPackageApiClient implements TokenPackageApi {

    private String baseUrl;

    private RestTemplate client;

    private RestErrorHandler errorHandler;


    public TokenPackageApiClient(final Context context){
        this.baseUrl = "https://api.service.example/api";

        client = new RestTemplate();

        client.getMessageConverters().clear();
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
    public List<TokenPackage> getTokenPackages() {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity<Void> request = new HttpEntity<>(headers);

            // A plain Class literal cannot carry the List element type, so TokenPackageListType
            // supplies List<TokenPackage> for Jackson to decode each element as a TokenPackage.
            return client.exchange(baseUrl + "/regions/myRegion/tokenPackages", HttpMethod.GET, request, new TokenPackageListType(this)).getBody();

        } catch (final NestedRuntimeException error) {
            // With no handler set, the exception propagates to the caller.
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

        // Returned only after a set handler has taken the exception. An empty server list still
        // arrives as an empty List, not null.
        return null;
    }
}
