/*
 * Fetches one page of news for a geographic position by expanding latitude, longitude, page and
 * size into a query string and reading the response into a NewsPage of News through Jackson. The
 * constructor fixes the converters, the interceptor and the request factory once, and
 * getNewsByLocation reuses that client on every call. A NestedRuntimeException goes to the handler
 * registered with setRestErrorHandler, which turns the result into null, or is rethrown when no
 * handler is set.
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
 * API to execute operations on news messages.
 */
public final class NewsApiImpl implements NewsApi {
    
    private String baseUrl = "https://api.service.example/api/news";
    private RestTemplate restClient;
    private RestErrorHandler errorHandler;

    public NewsApiImpl(final android.content.Context context) {
        this.restClient = new RestTemplate();

        this.restClient.getMessageConverters().clear();
        this.restClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.restClient.getMessageConverters().add(new StringHttpMessageConverter());

        this.restClient.setInterceptors(new java.util.ArrayList());
        this.restClient.getInterceptors().add(com.qualenia.karcher.api.net.DefaultAuthInterceptor.getInstance(context));
        this.restClient.setRequestFactory(com.qualenia.karcher.api.net.ConfiguredRequestFactory.create(context));
    }

    /**
     * Get a page of news for a location.
     */
    @Override
    public com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> getNewsByLocation(final double latitude, final double longitude, final int page, final int size) {
        try {
            final HttpHeaders headers = new HttpHeaders();
            // The versioned media type ends in +json, so the Jackson converter can read a response
            // declared with it.
            headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/vnd.newsbylocation.v1+json")));

            final HttpEntity entity = new HttpEntity<>(headers);
            com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> response;

            java.util.Map<String, Object> queryParams = new java.util.HashMap<String, Object>();

            // Each key must match a {placeholder} in the URL template below; a placeholder without
            // a matching entry makes URL expansion fail before any request is sent.
            queryParams.put("latitude", latitude);
            queryParams.put("longitude", longitude);
            queryParams.put("page", page);
            queryParams.put("size", size);

            // Values are expanded from their string form, e.g. latitude 48.1, longitude 11.5, page
            // 0 and size 20 give /myNews?latitude=48.1&longitude=11.5&page=0&size=20 on the news
            // root; NewsListType supplies NewsPage<News> so Jackson knows the element type.
            response = (com.qualenia.karcher.model.NewsPage) this.restClient.exchange(this.baseUrl.concat("/myNews?latitude={latitude}&longitude={longitude}&page={page}&size={size}"), HttpMethod.GET, entity, new NewsListType(this), queryParams).getBody();
            return response;
        } catch (final NestedRuntimeException exception) {
            if (this.errorHandler != null) {
                this.errorHandler.onRestClientExceptionThrown(exception);
                // null here stands for a failure the handler consumed, the same value an empty
                // successful body would give.
                return null;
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
}
