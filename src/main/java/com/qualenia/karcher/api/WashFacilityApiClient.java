/*
 * Queries wash facilities and toggles favorites under a base path that ends in the washFacilities
 * segment. The list and detail lookups send headers only and read JSON through Jackson, the
 * template's sole converter. The list reply is typed by a FacilityListCallback token so it arrives
 * as a List of WashFacility. Favorites share the "/{id}/favorite" template, POST to add and DELETE
 * to remove. Each call rethrows a NestedRuntimeException when no RestErrorHandler is set;
 * otherwise the handler receives it, and lookups return null.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.rest.dto.WashFacilityDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class WashFacilityApiClient implements WashFacilityApi {

    private String baseUrl;

    private RestErrorHandler errorHandler;

    private RestTemplate client;

    public WashFacilityApiClient (Context context) {
        // Paths below are appended to this base, so the list query starts directly with "?" and
        // the others with "/{id}".
        this.baseUrl = "https://api.carcare.example/api/washFacilities";
        this.client = new RestTemplate();
        this.client.getMessageConverters().clear();
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The interceptor list is replaced with a new ArrayList before the auth interceptor is
        // appended, so that interceptor is the only one.
        this.client.setInterceptors(new ArrayList());
        this.client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }

    @Override
    public List<WashFacility> getWashFacilities (double latitude, double longitude, WashSize range) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.facility.v2+json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            // Each key fills the placeholder of the same name. The WashSize range is expanded
            // through its string form, so latitude 48.1 and longitude 11.5 yield
            // "?latitude=48.1&longitude=11.5&range=" followed by that string.
            HashMap params = new HashMap();
            params.put("latitude", latitude);
            params.put("range", range);
            params.put("longitude", longitude);

            // A plain List class would lose the element type. The FacilityListCallback type token
            // carries List<WashFacility> so Jackson builds WashFacility objects. A fixed
            // deviceType value is always appended to the query.
            return (List<WashFacility>) client.exchange(baseUrl.concat("?latitude={latitude}&longitude={longitude}&range={range}&deviceType=KARCHER"), HttpMethod.GET, apiRequest, new FacilityListCallback(this), params).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        // Reached only after the handler has consumed an exception.
        return null;
    }

    @Override
    public void setRestErrorHandler (RestErrorHandler errorHandler) {
        // While this is unset, every call on this client rethrows its failures.
        this.errorHandler = errorHandler;
    }

    @Override
    public void addFavorite (long id) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            // Adding a favorite POSTs a fresh LinkedMultiValueMap body, while removing one sends DELETE with
            // headers only.
            LinkedMultiValueMap body = new LinkedMultiValueMap();
            HttpEntity apiRequest = new HttpEntity(body, headers);

            HashMap params = new HashMap();
            // For example, id 7 expands the template to "/7/favorite" after the base path.
            params.put("id", id);

            client.exchange(baseUrl.concat("/{id}/favorite"), HttpMethod.POST, apiRequest, (Class) null, (Map) params);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public void removeFavorite (long id) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            HashMap params = new HashMap();
            params.put("id", id);

            // This call hits the same "/{id}/favorite" path as addFavorite; only the DELETE method
            // tells the server to remove it.
            client.exchange(baseUrl.concat("/{id}/favorite"), HttpMethod.DELETE, apiRequest, (Class) null, (Map) params);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public WashFacilityDetails getFacilityDetails (long id) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.facilitydetails.v3+json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            HashMap params = new HashMap();
            params.put("id", id);

            // Uses the facilitydetails v3 media type, and the id is expanded into "/{id}/details".
            // The reply is mapped straight to WashFacilityDetails.
            return (WashFacilityDetails) client.exchange(baseUrl.concat("/{id}/details"), HttpMethod.GET, apiRequest, WashFacilityDetails.class, params).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        return null;
    }

}
