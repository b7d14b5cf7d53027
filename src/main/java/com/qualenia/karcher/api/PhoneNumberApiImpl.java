/*
 * Lists and deletes phone numbers under the phoneNumber root, using one RestTemplate that the
 * constructor sets up with the String converter ahead of Jackson, the interceptor and
 * DefaultRequestFactory. getPhoneNumbers reads the JSON array into typed PhoneNumber objects
 * through PhoneNumberListType, and deletePhoneNumber sends DELETE on the id-bearing path without
 * reading the response. A NestedRuntimeException goes to the handler from setRestErrorHandler if
 * one is set, else it is rethrown.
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
 * REST client for phone numbers
 */
public final class PhoneNumberApiImpl implements PhoneNumberApi {
    
    private String baseUrl = "https://api.service.example/api/phoneNumber";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public PhoneNumberApiImpl(final android.content.Context context) {
        this.restClient = new RestTemplate();

        this.restClient.getMessageConverters().clear();
        // The String converter first mirrors PaymentApiImpl; it only reads String types, so list
        // responses still go to Jackson.
        this.restClient.getMessageConverters().add(new StringHttpMessageConverter());
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // A fresh empty list makes the interceptor from
        // DefaultAuthInterceptor.getInstance(context) the only one applied to each request.
        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.DefaultRequestFactory.create(context));
    }

    /**
     * Delete a phone number
     */
    @Override
    public void deletePhoneNumber(final long id) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("id", id);

            // id 3 expands /{id} to .../api/phoneNumber/3; the null response type leaves the body
            // unread.
            this.restClient.exchange(this.baseUrl.concat("/{id}"), HttpMethod.DELETE, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                // After the handler runs, the method returns as if the deletion had succeeded.
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Get a list of all registered phone numbers
     */
    @Override
    public java.util.List<com.qualenia.karcher.model.PhoneNumber> getPhoneNumbers() {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            java.util.List<com.qualenia.karcher.model.PhoneNumber> response;

            // concat("") keeps the bare root, so the list is fetched from the collection URL;
            // PhoneNumberListType gives Jackson the element type.
            response = (java.util.List) this.restClient.exchange(this.baseUrl.concat(""), HttpMethod.GET, entity, new PhoneNumberListType(this)).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // null here means a handled failure, the same value an empty successful body
                // produces.
                return null;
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
}
