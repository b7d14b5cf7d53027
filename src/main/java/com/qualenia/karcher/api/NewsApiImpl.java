package com.qualenia.karcher.api;

/**
 * API to execute operations on news messages.
 */
public final class NewsApiImpl implements NewsApi {
    
    private String baseUrl = "https://api.service.example/api/news";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public NewsApiImpl(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        this.restClient.d().clear();
        this.restClient.d().add(new g.b.c.b.b.b_2());
        // Same two entries, in the same order, as EndpointApi.
        this.restClient.d().add(new g.b.c.b.j());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.a(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Get a page of news for a location.
     */
    @Override
    public com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> getNewsByLocation(final double latitude, final double longitude, final int page, final int size) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            // A versioned vendor media type, v1, is used instead of application/json.
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/vnd.newsbylocation.v1+json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // The four keys must match the names in braces in the URL template below.
            queryParams.put("latitude", latitude);
            queryParams.put("longitude", longitude);
            queryParams.put("page", page);
            queryParams.put("size", size);

            // Here the parameters travel in the query string rather than the path; the raw
            // NewsPage cast is unchecked.
            response = (com.qualenia.karcher.model.NewsPage) this.restClient.a(this.baseUrl.concat("/myNews?latitude={latitude}&longitude={longitude}&page={page}&size={size}"), g.b.c.g_2.GET, entity, new NewsListType(this), queryParams).a();
            return response;
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                this.errorHandler.a(exception);
                // Returns null, not an empty page, after a handled failure.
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
        this.errorHandler = errorHandler;
    }
}
