/*
 * Sends reviews through a RestTemplate that is built once and holds only a Jackson converter, the
 * shared auth interceptor and the context's request factory. Both methods send the Review as JSON
 * to {id}/review under the facilities base path. Update uses PUT and create uses POST, and neither
 * reads a response body. A NestedRuntimeException propagates unless a handler was set. With a
 * handler set, the handler receives the exception and the method returns normally.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.model.Review;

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
import java.util.HashMap;
import java.util.Map;

public final class ReviewApiClient implements ReviewApi {

    /**
     * Already ends at the facilities collection, so the paths below start directly at the id.
     */
    private String baseUrl;

    private RestTemplate client;

    private RestErrorHandler errorHandler;


    public ReviewApiClient(final Context context){
        this.baseUrl = "https://api.service.example/api/washFacilities";

        client = new RestTemplate();

        // Jackson is the only converter, so it writes the Review body and would read any typed
        // response.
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
    public void updateReview(long id, Review data) {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity<Review> request = new HttpEntity<>(data, headers);

            final Map<String, Object> variables = new HashMap<>();
            // For example, id 12 expands the path to /washFacilities/12/review.
            variables.put("id", id);

            // A null response type means no body is converted. An error status still raises an
            // exception through the template's error handling.
            client.exchange(baseUrl + "/{id}/review", HttpMethod.PUT, request, (Class<Void>) null, variables);

        } catch (final NestedRuntimeException error) {
            // Without a handler the exception escapes to the caller. With one, the method simply
            // returns and the caller sees no failure.
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

    }

    @Override
    public void createReview(long id, Review data) {
        try {

            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity<Review> request = new HttpEntity<>(data, headers);

            final Map<String, Object> variables = new HashMap<>();
            variables.put("id", id);

            // Same path as updateReview; only the HTTP method differs.
            client.exchange(baseUrl + "/{id}/review", HttpMethod.POST, request, (Class<Void>) null, variables);

        } catch (final NestedRuntimeException error) {
            if (errorHandler == null) {
                throw error;
            } else {
                errorHandler.onRestClientExceptionThrown(error);
            }
        }

    }
}
