/*
 * Builds a RestTemplate the same way as the other clients and stores an error handler, but sends
 * no requests itself. The template has a Jackson converter, the shared auth interceptor and the
 * context's request factory.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;

public final class SimpleApiClient implements SimpleApi {

    private String baseUrl;

    private RestTemplate client;

    private RestErrorHandler errorHandler;


    public SimpleApiClient(final Context context){
        this.baseUrl = "https://api.service.example/api";

        client = new RestTemplate();

        // Clearing first leaves Jackson as the only converter.
        client.getMessageConverters().clear();
        client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        client.setInterceptors(new ArrayList<>());
        // Every request from this template goes through the shared auth interceptor obtained from
        // the context.
        client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));

        client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }

    @Override
    public void setRestErrorHandler(final RestErrorHandler handler) {
        // Stored for error routing. This class makes no calls of its own that read it.
        this.errorHandler = handler;
    }
}
