package com.qualenia.karcher.api;

/**
 * Company management 
 */
public final class CompanyApiImpl implements CompanyApi2 {
    
    /**
     * This base is shorter than the other clients' bases; each method appends its full resource
     * path, such as "/companies/..." or "/users/me/...".
     */
    private String baseUrl = "https://api.service.example/api";
    private g.b.e.a.n restClient;
    private g.a.b.a.a.b_2 errorHandler;

    public CompanyApiImpl(final android.content.Context context) {
        this.restClient = new g.b.e.a.n();

        // Only one entry is added here, unlike EndpointApi, which adds a second.
        this.restClient.d().clear();
        this.restClient.d().add(new g.b.c.b.b.b_2());

        this.restClient.a(new java.util.ArrayList());
        this.restClient.b().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.a(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Deletes a company membership
     */
    @Override
    public void deleteMembership(final long companyId) {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("companyId", companyId);

            // The "companyId" key fills the {companyId} placeholder in the path.
            this.restClient.a(this.baseUrl.concat("/companies/{companyId}/membership"), g.b.c.g_2.DELETE, entity, (Class) null, queryParams);
        } catch (final g.b.b.c_2 exception) {
            if (this.errorHandler != null) {
                // A handled failure is consumed, so the caller cannot tell it from a successful
                // delete.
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
        this.errorHandler = errorHandler;
    }

    /**
     * Get the campaign progress for your user
     */
    @Override
    public java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign> getCampaignProgress() {
        try {
            final g.b.c.d_2 headers = new g.b.c.d_2();
            // A versioned vendor media type is used here instead of application/json.
            headers.a(java.util.Collections.singletonList(g.b.c.m.b("application/vnd.campaignprogress.v2+json")));

            final g.b.c.c_2 entity = new g.b.c.c_2<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign> response;

            response = (java.util.List) this.restClient.a(this.baseUrl.concat("/users/me/campaignProgress"), g.b.c.g_2.GET, entity, new CampaignProgressListType(this)).a();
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
