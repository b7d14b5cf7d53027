/*
 * Wraps two REST calls, one removing a company membership and one reading loyalty campaign
 * progress, in a single RestTemplate that the constructor configures once and both methods reuse.
 * Each method builds its own Accept header and entity, calls exchange, and sends any
 * NestedRuntimeException through the same rule: a handler registered with setRestErrorHandler
 * consumes it, otherwise it is rethrown. The handler field is read only inside the catch blocks,
 * so it can be set or replaced between calls.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Company management 
 */
public final class CompanyApiImpl implements CompanyApi2 {
    
    private String baseUrl = "https://api.service.example/api";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public CompanyApiImpl(final android.content.Context context) {
        this.restClient = new RestTemplate();

        this.restClient.getMessageConverters().clear();
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

        // Starting from a fresh empty list makes the interceptor from
        // DefaultAuthInterceptor.getInstance(context) the only one applied to each request.
        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Deletes a company membership
     */
    @Override
    public void deleteMembership(final long companyId) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));

            final HttpEntity entity = new HttpEntity<>(headers);

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            queryParams.put("companyId", companyId);

            // The {companyId} placeholder is filled from the map entry with the same key, e.g.
            // companyId 42 gives .../api/companies/42/membership; the (Class) null response type
            // means no converter reads the response body.
            this.restClient.exchange(this.baseUrl.concat("/companies/{companyId}/membership"), HttpMethod.DELETE, entity, (Class) null, queryParams);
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
     * Get the campaign progress for your user
     */
    @Override
    public java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign> getCampaignProgress() {
        try {
            final HttpHeaders headers = new HttpHeaders();
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/vnd.campaignprogress.v2+json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign> response;

            response = (java.util.List) this.restClient.exchange(this.baseUrl.concat("/users/me/campaignProgress"), HttpMethod.GET, entity, new CampaignProgressListType(this)).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // With a handler set, null is returned both for a consumed failure and for an
                // empty successful body, so the result alone cannot tell them apart.
                return null;
            } else {
                throw exception;
            }
        }
    }
}
