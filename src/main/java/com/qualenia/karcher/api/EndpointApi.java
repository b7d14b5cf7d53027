/*
 * Gives create, read, update and delete access to endpoint resources under one root URL, sending
 * and receiving Endpoint objects as JSON through a RestTemplate set up in the constructor.
 * addVehicle posts a new Endpoint and returns the id the server writes back, getVehicles reads the
 * whole collection, while updateVehicle and deleteVehicle address one resource by its numeric id
 * in the path. Every method shares the same error path: a NestedRuntimeException goes to the
 * handler from setRestErrorHandler when one is set, else it propagates to the caller.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * REST client for endpoints.
 */
public final class EndpointApi implements VehicleApi {
    
    private String baseUrl = "https://api.service.example/api/endpoints";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public EndpointApi(final android.content.Context context) {
        this.restClient = new RestTemplate();

        // Jackson is registered before the String converter, so it is asked first for every body
        // and response type; the String converter is consulted only for types Jackson declines.
        this.restClient.getMessageConverters().clear();
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.restClient.getMessageConverters().add(new StringHttpMessageConverter());

        // A fresh empty list makes the interceptor from
        // DefaultAuthInterceptor.getInstance(context) the only one applied to each request.
        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        // This client takes its request factory from ConfiguredRequestFactory, whereas
        // PaymentApiImpl and PhoneNumberApiImpl use DefaultRequestFactory.
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Creates a new endpoint and returns its id
     */
    @Override
    public java.lang.Long addVehicle(final com.qualenia.karcher.rest.dto.Endpoint vehicle) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            // The Endpoint is the request body; since no Content-Type header is set, Jackson
            // writes it with its default JSON content type.
            final HttpEntity entity = new HttpEntity<>(vehicle, headers);
            java.lang.Long response;

            // concat("") leaves the root unchanged, so creation posts to the collection URL
            // itself; Jackson reads the id from a JSON number, and an empty response body yields
            // null even on success.
            response = (java.lang.Long) this.restClient.exchange(this.baseUrl.concat(""), HttpMethod.POST, entity, java.lang.Long.class).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // Returning null makes a handled failure look the same to the caller as a
                // successful response with an empty body.
                return null;
            } else {
                throw exception;
            }
        }
    }

    /**
     * Updates an existing endpoint
     */
    @Override
    public void updateVehicle(final long id, final com.qualenia.karcher.rest.dto.Endpoint vehicle) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(vehicle, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("id", id);

            // The id fills the {id} placeholder, e.g. id 7 sends PUT to .../api/endpoints/7; the
            // response body is not read because the response type is null.
            this.restClient.exchange(this.baseUrl.concat("/{id}"), HttpMethod.PUT, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                // In void methods a handled failure just returns, so the caller gets no signal
                // that the update was not applied.
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Registers the handler that is invoked on REST client errors.<br> If no error handler is registered, {@link NestedRuntimeException} is thrown instead.
     *
     * @param errorHandler Error handler implementation
     */
    @Override
    public void setRestErrorHandler(final RestErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Retrieves all endpoints
     */
    @Override
    public java.util.List<com.qualenia.karcher.rest.dto.Endpoint> getVehicles() {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.Endpoint> response;

            // VehicleListCallback carries List<Endpoint> as its generic type, so Jackson builds
            // Endpoint objects from the JSON array rather than untyped maps.
            response = (java.util.List) this.restClient.exchange(this.baseUrl.concat(""), HttpMethod.GET, entity, new VehicleListCallback(this)).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                return null;
            } else {
                throw exception;
            }
        }
    }

    /**
     * Deletes an existing endpoint
     */
    @Override
    public void deleteVehicle(final long id) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("id", id);

            // Same URL template as updateVehicle; only the DELETE method and the absence of a body
            // differ.
            this.restClient.exchange(this.baseUrl.concat("/{id}"), HttpMethod.DELETE, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }
}
