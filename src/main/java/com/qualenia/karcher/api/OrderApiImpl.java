/*
 * Creates an order from a token package with a single POST whose path carries the package id and
 * whose JSON response is bound to an Order. The constructor registers only the Jackson converter,
 * attaches the interceptor and request factory, and createOrder reuses that client. On a
 * NestedRuntimeException the handler set through setRestErrorHandler is notified and null is
 * returned; without a handler the exception reaches the caller.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Order management
 */
public final class OrderApiImpl implements OrderApi {
    
    private String baseUrl = "https://api.service.example/api/order";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public OrderApiImpl(final android.content.Context context) {
        this.restClient = new RestTemplate();

        // Jackson is the only converter, so both the request body and the Order response go
        // through JSON; no form converter is registered.
        this.restClient.getMessageConverters().clear();
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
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
     * Creates a new order from a token package
     */
    @Override
    public com.qualenia.karcher.model.Order createOrder(final long tokenPackageId) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            // The body is a new LinkedMultiValueMap built without arguments; the package id travels only in the
            // path.
            final LinkedMultiValueMap body = new LinkedMultiValueMap<>();
            // With only Jackson registered and no Content-Type set, the empty map is written as an
            // empty JSON object rather than as form data.
            final HttpEntity entity = new HttpEntity<>(body, headers);
            com.qualenia.karcher.model.Order response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("tokenPackageId", tokenPackageId);

            // tokenPackageId 5 expands the template to .../api/order/5/create; Jackson binds the
            // JSON reply to Order, and an empty body gives null even on success.
            response = (com.qualenia.karcher.model.Order) this.restClient.exchange(this.baseUrl.concat("/{tokenPackageId}/create"), HttpMethod.POST, entity, com.qualenia.karcher.model.Order.class, queryParams).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // This null is indistinguishable from a successful call with an empty body.
                return null;
            } else {
                throw exception;
            }
        }
    }
}
