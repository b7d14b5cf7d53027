package com.qualenia.karcher.api;

/**
 * Order management
 */
public final class OrderApiImpl implements OrderApi {
    
    private String baseUrl = "https://api.service.example/api/order";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public OrderApiImpl(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        this.restClient.d().clear();
        // Only one entry is added, as in CompanyApiImpl.
        this.restClient.d().add(new g.b.c.b.b.b_2());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.a(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Registers the handler that is invoked on REST client errors.<br> If no error handler is registered, {@link g.b.b.c_2} is thrown instead.
     *
     * @param errorHandler Error handler implementation
     */
    @Override
    public void a(final g.a.b.a.a.b_2 errorHandler) {
        // Setting null makes createOrder rethrow again.
        this.errorHandler = errorHandler;
    }

    /**
     * Creates a new order from a token package
     */
    @Override
    public com.qualenia.karcher.model.Order createOrder(final long tokenPackageId) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            // The body is a new f_2 built without arguments; the package id travels only in the
            // path.
            final g.b.d.f_2 body = new g.b.d.f_2<>();
            final g.b.c.c_2 entity = new g.b.c.c_2<>(body, headers);
            com.qualenia.karcher.model.Order response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("tokenPackageId", tokenPackageId);

            // The "tokenPackageId" key fills the {tokenPackageId} placeholder; the result is read
            // as an Order.
            response = (com.qualenia.karcher.model.Order) this.restClient.a(this.baseUrl.concat("/{tokenPackageId}/create"), g.b.c.g_2.POST, entity, com.qualenia.karcher.model.Order.class, queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Callers must handle null here when an error handler consumed the failure.
                return null;
            } else {
                throw exception;
            }
        }
    }
}
