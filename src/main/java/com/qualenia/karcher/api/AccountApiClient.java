/*
 * Sends the account deletion request over a RestTemplate the constructor sets up: Jackson as the
 * only converter, the shared auth interceptor, and a request factory built from the context.
 * deleteAccount POSTs the AccountDto as JSON. There is no try/catch and no error handler, so any
 * exception from RestTemplate reaches the caller directly.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.rest.dto.AccountDto;

import java.util.ArrayList;
import java.util.Collections;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class AccountApiClient implements AccountApi {

    private String baseUrl;

    private RestTemplate client;

    public AccountApiClient (Context context) {
        this.baseUrl = "https://api.carcare.example/api";
        this.client = new RestTemplate();
        // With the default converters cleared, Jackson alone writes request bodies and reads
        // responses.
        this.client.getMessageConverters().clear();
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The interceptor list is replaced with a new ArrayList before the auth interceptor is
        // appended, so that interceptor is the only one.
        this.client.setInterceptors(new ArrayList());
        this.client.getInterceptors().add(DefaultAuthInterceptor.getInstance(context));
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }


    @Override
    public void deleteAccount (AccountDto accountDto) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity apiRequest = new HttpEntity(accountDto, headers);

        // A null response class means no body is mapped, so the method can return nothing; a
        // failed call shows up only as an exception.
        client.exchange(baseUrl.concat("/users/me/delete"), HttpMethod.POST, apiRequest, (Class) null);
    }

}
