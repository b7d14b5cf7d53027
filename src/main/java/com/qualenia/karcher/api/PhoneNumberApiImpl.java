package com.qualenia.karcher.api;

/**
 * REST client for phone numbers
 */
public final class PhoneNumberApiImpl implements PhoneNumberApi {
    
    private String baseUrl = "https://api.service.example/api/phoneNumber";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public PhoneNumberApiImpl(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        // Same entry order as PaymentApiImpl, which is the opposite of EndpointApi.
        this.restClient.d().clear();
        this.restClient.d().add(new g.b.c.b.j());
        this.restClient.d().add(new g.b.c.b.b.b_2());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        // DefaultRequestFactory is used here, as in PaymentApiImpl.
        this.restClient.a(com.qualenia.karcher.api.net.DefaultRequestFactory.create(context));
    }

    /**
     * Delete a phone number
     */
    @Override
    public void deletePhoneNumber(final long id) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // The "id" key fills the {id} placeholder appended to the base path.
            queryParams.put("id", id);

            this.restClient.a(this.baseUrl.concat("/{id}"), g.b.c.g_2.DELETE, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                // A handled failure is consumed, so the caller sees a normal return.
                this.errorHandler.a(exception);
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            java.util.List<com.qualenia.karcher.model.PhoneNumber> response;

            // An empty suffix GETs the collection URL itself.
            response = (java.util.List) this.restClient.a(this.baseUrl.concat(""), g.b.c.g_2.GET, entity, new PhoneNumberListType(this)).a();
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
     * Registers the handler that is invoked on REST client errors.<br> If no error handler is registered, {@link g.b.b.c_2} is thrown instead.
     *
     * @param errorHandler Error handler implementation
     */
    @Override
    public void a(final g.a.b.a.a.b_2 errorHandler) {
        // Setting null makes both methods rethrow again.
        this.errorHandler = errorHandler;
    }
}
