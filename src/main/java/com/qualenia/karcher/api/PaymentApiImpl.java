package com.qualenia.karcher.api;

/**
 * Payment API
 */
public final class PaymentApiImpl implements PaymentApi2 {

    /**
     * Every path below is appended to this base, for example "/orders/{orderId}/status" or
     * "/cachePayment".
     */
    private String baseUrl = "https://api.service.example/api/vas";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public PaymentApiImpl(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        // Cleared first; the two entries are then added in the opposite order to EndpointApi and
        // NewsApiImpl.
        this.restClient.d().clear();
        this.restClient.d().add(new g.b.c.b.j());
        this.restClient.d().add(new g.b.c.b.b.b_2());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        // Uses DefaultRequestFactory, as PhoneNumberApiImpl does, rather than the
        // ConfiguredRequestFactory of the other clients.
        this.restClient.a(com.qualenia.karcher.api.net.DefaultRequestFactory.create(context));
    }

    /**
     * Creates a registration order and returns the response page.
     */
    @Override
    public String createRegistrationOrder(final long registrationRequest, final com.qualenia.karcher.rest.dto.TokenizedCardRequest tokenizedCardRequest) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            // text/html matches the page this method returns as a String.
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("text/html")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(tokenizedCardRequest, headers);
            String response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // The registrationRequest argument is used as the order id that fills {orderId}.
            queryParams.put("orderId", registrationRequest);

            // Same URL and method as submitRegistrationOrder; this one returns the response body,
            // while that one discards it.
            response = (String) this.restClient.a(this.baseUrl.concat("/orders/{orderId}/registrationOrder"), g.b.c.g_2.POST, entity, java.lang.String.class, queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Returns null instead of a page after a handled failure.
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            // A versioned HTML type is paired with an explicit JSON Content-Type, because the body
            // sent is the PaymentOption object while the result is HTML.
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("text/vnd.paymentmethod.v2+html")));
            headers.b("Content-Type", "application/json");

            final g.b.c.c_2 entity = new g.b.c.c_2<>(paymentMethod, headers);
            String response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            // language fills the {language} query placeholder, and orderId fills the one in the
            // path.
            queryParams.put("language", language);

            response = (String) this.restClient.a(this.baseUrl.concat("/orders/{orderId}/checkout?language={language}"), g.b.c.g_2.POST, entity, java.lang.String.class, queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Returns null instead of HTML after a handled failure.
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(smsConfirmation, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            queryParams.put("language", language);

            // With a null response type nothing is returned, so success shows only as no exception
            // and no handler call.
            this.restClient.a(this.baseUrl.concat("/orders/{orderId}/confirmSmsPayment?language={language}"), g.b.c.g_2.POST, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                // A handled failure is consumed, so the caller returns normally without learning
                // that the confirmation failed.
                this.errorHandler.a(exception);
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(smsPaymentOption, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);
            queryParams.put("language", language);

            // Same path shape and parameters as confirmSmsPayment, but with a different action
            // segment and body type.
            this.restClient.a(this.baseUrl.concat("/orders/{orderId}/initSmsPayment?language={language}"), g.b.c.g_2.POST, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                // As in confirmSmsPayment, a handled failure returns normally.
                this.errorHandler.a(exception);
            } else {
                throw exception;
            }
        }
    }

    /**
     * Registers the handler that is invoked on REST client errors.<br> If no error handler is registered, {@link g.b.b.c_2} is thrown instead.
     *
     * @param errorHandler Error handler implementation
     */
    @Override
    public void a(final g.a.b.a.a.b_2 errorHandler) {
        // Setting null makes every method of this client rethrow again.
        this.errorHandler = errorHandler;
    }

    /**
     * Returns the current status of the order.
     */
    @Override
    public com.qualenia.karcher.model.notification.BuyTokensNotification getOrderStatus(final long orderId) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            com.qualenia.karcher.model.notification.BuyTokensNotification response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            // The status is read as a BuyTokensNotification.
            response = (com.qualenia.karcher.model.notification.BuyTokensNotification) this.restClient.a(this.baseUrl.concat("/orders/{orderId}/status"), g.b.c.g_2.GET, entity, com.qualenia.karcher.model.notification.BuyTokensNotification.class, queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Callers must expect null here after a handled failure.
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(tokenizedCardRequest, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            // Same URL as createRegistrationOrder, but sent with application/json and no response
            // read.
            this.restClient.a(this.baseUrl.concat("/orders/{orderId}/registrationOrder"), g.b.c.g_2.POST, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // registrationId is a String placed in the query string, not the path.
            queryParams.put("registrationId", registrationId);

            this.restClient.a(this.baseUrl.concat("/cachePayment?registrationId={registrationId}"), g.b.c.g_2.DELETE, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard> response;

            // A new CachedPaymentListType per call carries the element type; the raw List cast is
            // unchecked.
            response = (java.util.List) this.restClient.a(this.baseUrl.concat("/cachePayment"), g.b.c.g_2.GET, entity, new CachedPaymentListType(this)).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Returns null, not an empty list, after a handled failure.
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            // This v3 vendor type differs from the v2 type used by getCheckoutPage.
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/vnd.paymentmethod.v3+json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            java.util.List<com.qualenia.karcher.model.PaymentOption> response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("orderId", orderId);

            response = (java.util.List) this.restClient.a(this.baseUrl.concat("/orders/{orderId}/paymentMethods"), g.b.c.g_2.GET, entity, new PaymentOptionListType(this), queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Returns null, not an empty list, after a handled failure.
                return null;
            } else {
                throw exception;
            }
        }
    }
}
