/*
 * Drives payment work for orders against the vas root: listing payment methods, fetching checkout
 * or registration HTML, starting and confirming SMS payments, polling order status, and listing or
 * deleting cached cards. Methods returning pages read the body as a raw String, list methods use
 * the *ListType references so Jackson builds typed elements, and void methods discard the
 * response. The order id is placed in the path and, where present, the language in the query
 * string, both by template expansion from a map. Every method routes a NestedRuntimeException to
 * the registered handler or rethrows it when none is set.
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
 * Payment API
 */
public final class PaymentApiImpl implements PaymentApi2 {

    /**
     * Every path below starts with /orders/{orderId} or /cachePayment and is appended to this
     * root.
     */
    private String baseUrl = "https://api.service.example/api/vas";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public PaymentApiImpl(final android.content.Context context) {
        this.restClient = new RestTemplate();

        this.restClient.getMessageConverters().clear();
        // The String converter comes first so that String responses, such as the HTML from
        // createRegistrationOrder and getCheckoutPage, are taken as raw text; request objects are
        // not Strings, so Jackson is the one that writes them.
        this.restClient.getMessageConverters().add(new StringHttpMessageConverter());
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        // Unlike the endpoint, company, news and order clients, this one uses
        // DefaultRequestFactory rather than ConfiguredRequestFactory.
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.DefaultRequestFactory.create(context));
    }

    /**
     * Creates a registration order and returns the response page.
     */
    @Override
    public String createRegistrationOrder(final long registrationRequest, final com.qualenia.karcher.rest.dto.TokenizedCardRequest tokenizedCardRequest) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            // Only text/html is accepted, so the response is read by the String converter while
            // Jackson writes the TokenizedCardRequest body as JSON.
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("text/html")));

            final HttpEntity entity = new HttpEntity<>(tokenizedCardRequest, headers);
            String response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // The registrationRequest argument is stored under the key orderId because the
            // template names its placeholder {orderId}; e.g. 12 gives
            // /orders/12/registrationOrder.
            queryParams.put("orderId", registrationRequest);

            // Same URL and method as submitRegistrationOrder; this variant asks for HTML and
            // returns it, the other asks for JSON and ignores the response.
            response = (String) this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/registrationOrder"), HttpMethod.POST, entity, java.lang.String.class, queryParams).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // With a handler set, null means either a consumed failure or an empty page.
                return null;
            } else {
                throw exception;
            }
        }
    }

    /**
     * Returns the checkout page HTML
     */
    @Override
    public String getCheckoutPage(final long orderId, final String language, final com.qualenia.karcher.model.PaymentOption paymentMethod) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("text/vnd.paymentmethod.v2+html")));
            // The explicit JSON Content-Type has Jackson write the PaymentOption; the String
            // converter only writes String bodies.
            headers.set("Content-Type", "application/json");

            final HttpEntity entity = new HttpEntity<>(paymentMethod, headers);
            String response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            queryParams.put("language", language);

            // orderId 12 and language "de" expand to /orders/12/checkout?language=de on the vas
            // root, with the chosen PaymentOption as the JSON body.
            response = (String) this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/checkout?language={language}"), HttpMethod.POST, entity, java.lang.String.class, queryParams).getBody();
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
     * Confirms an SMS payment.
     */
    @Override
    public void confirmSmsPayment(final long orderId, final String language, final com.qualenia.karcher.model.SmsConfirmation smsConfirmation) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            // No Content-Type is set, so Jackson writes the SmsConfirmation with its default JSON
            // type.
            final HttpEntity entity = new HttpEntity<>(smsConfirmation, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            queryParams.put("language", language);

            // The response body is not read because the response type is null; success shows only
            // as the absence of an exception.
            this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/confirmSmsPayment?language={language}"), HttpMethod.POST, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                // After the handler runs the method returns normally, so the caller cannot tell a
                // handled failure from a confirmed payment.
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Initializes an SMS payment for an order.
     */
    @Override
    public void initSmsPayment(final long orderId, final String language, final com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(smsPaymentOption, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            queryParams.put("language", language);

            // Follows the same /orders/{orderId}/...?language={language} pattern as
            // confirmSmsPayment, differing only in the last path segment and the body type; the
            // response is not read.
            this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/initSmsPayment?language={language}"), HttpMethod.POST, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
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
     * Returns the current status of the order.
     */
    @Override
    public com.qualenia.karcher.model.notification.BuyTokensNotification getOrderStatus(final long orderId) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            // Only headers are given, so the GET carries no body.
            final HttpEntity entity = new HttpEntity<>(headers);
            com.qualenia.karcher.model.notification.BuyTokensNotification response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            // Jackson binds the JSON status to BuyTokensNotification; a caller polling this method
            // gets null both for an empty body and for a handled failure.
            response = (com.qualenia.karcher.model.notification.BuyTokensNotification) this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/status"), HttpMethod.GET, entity, com.qualenia.karcher.model.notification.BuyTokensNotification.class, queryParams).getBody();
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
     * Submits a registration order.
     */
    @Override
    public void submitRegistrationOrder(final long orderId, final com.qualenia.karcher.rest.dto.TokenizedCardRequest tokenizedCardRequest) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            // The same TokenizedCardRequest type as in createRegistrationOrder is written as JSON
            // by Jackson.
            final HttpEntity entity = new HttpEntity<>(tokenizedCardRequest, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            // Unlike createRegistrationOrder, the response is not read, so whatever the server
            // returns here is discarded.
            this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/registrationOrder"), HttpMethod.POST, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Remove a cached payment of the user.
     */
    @Override
    public void deleteCachedPayment(final String registrationId) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // registrationId is a String placed in the query string and encoded during expansion,
            // e.g. "abc 1" is sent as abc%201.
            queryParams.put("registrationId", registrationId);

            // DELETE on /cachePayment with the id in the query, whereas getCachedPayments sends
            // GET to the same path without it.
            this.restClient.exchange(this.baseUrl.concat("/cachePayment?registrationId={registrationId}"), HttpMethod.DELETE, entity, (Class) null, queryParams);
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Returns the cached payments of the user.
     */
    @Override
    public java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard> getCachedPayments() {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard> response;

            // CachedPaymentListType supplies List<TokenizedCard>, so Jackson builds typed cards
            // from the JSON array.
            response = (java.util.List) this.restClient.exchange(this.baseUrl.concat("/cachePayment"), HttpMethod.GET, entity, new CachedPaymentListType(this)).getBody();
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
     * Returns a list of valid payment methods that can be used for a given order.
     */
    @Override
    public java.util.List<com.qualenia.karcher.model.PaymentOption> getPaymentMethods(final long orderId) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            // The v3 vendor media type ends in +json, which Jackson accepts when reading the
            // response.
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/vnd.paymentmethod.v3+json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            java.util.List<com.qualenia.karcher.model.PaymentOption> response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            // PaymentOptionListType carries List<PaymentOption>; its elements are the type
            // getCheckoutPage takes as its body, so a returned option can be passed straight to
            // it.
            response = (java.util.List) this.restClient.exchange(this.baseUrl.concat("/orders/{orderId}/paymentMethods"), HttpMethod.GET, entity, new PaymentOptionListType(this), queryParams).getBody();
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
}
