package com.qualenia.karcher.api;

/**
 * REST client for endpoints.
 */
public final class EndpointApi implements VehicleApi {
    
    /**
     * Paths are appended with concat; an empty suffix targets this collection URL itself.
     */
    private String baseUrl = "https://api.service.example/api/endpoints";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public EndpointApi(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        // Cleared first so only the two entries added below remain; PaymentApiImpl and
        // PhoneNumberApiImpl add the same two types in the opposite order.
        this.restClient.d().clear();
        this.restClient.d().add(new g.b.c.b.b.b_2());
        this.restClient.d().add(new g.b.c.b.j());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        // Endpoint, company, news and order clients use ConfiguredRequestFactory; payment and
        // phone number clients use DefaultRequestFactory.
        this.restClient.a(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Creates a new endpoint and returns its id
     */
    @Override
    public java.lang.Long addVehicle(final com.qualenia.karcher.rest.dto.Endpoint vehicle) {
        // On a failed call the exception goes to the error handler and null is returned instead of
        // an id; with no handler it propagates.
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(vehicle, headers);
            java.lang.Long response;

            // POSTs to the collection URL and casts the result to Long.
            response = (java.lang.Long) this.restClient.a(this.baseUrl.concat(""), g.b.c.g_2.POST, entity, java.lang.Long.class).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(vehicle, headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("id", id);

            // The "id" key fills the {id} placeholder; with a null response type nothing is
            // returned to the caller.
            this.restClient.a(this.baseUrl.concat("/{id}"), g.b.c.g_2.PUT, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            // When a handler is registered the failure is consumed here, so the caller sees a
            // normal return.
            if (this.errorHandler != null) {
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
        // Setting null makes every method rethrow again.
        this.errorHandler = errorHandler;
    }

    /**
     * Retrieves all endpoints
     */
    @Override
    public java.util.List<com.qualenia.karcher.rest.dto.Endpoint> getVehicles() {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.Endpoint> response;

            // A new VehicleListCallback per call carries the element type; the raw List cast is
            // unchecked.
            response = (java.util.List) this.restClient.a(this.baseUrl.concat(""), g.b.c.g_2.GET, entity, new VehicleListCallback(this)).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // After a handled failure callers get null here, not an empty list.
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
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("id", id);

            // Uses the same {id} template as updateVehicle, but sends no body.
            this.restClient.a(this.baseUrl.concat("/{id}"), g.b.c.g_2.DELETE, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
            } else {
                throw exception;
            }
        }
    }
}
