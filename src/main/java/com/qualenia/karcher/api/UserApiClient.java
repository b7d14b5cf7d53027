/*
 * Runs the signed-in user's profile, details and top-up history requests against "/users/me"
 * paths. Each method builds an Accept header, wraps an optional body in an HttpEntity, and makes
 * one RestTemplate exchange. Three methods share the "/users/me/details" path and are told apart
 * only by HTTP method and vendor media type version. The template is set up like the other
 * authenticated clients: Jackson only, the shared auth interceptor, and a request factory from the
 * context. A NestedRuntimeException is rethrown when no RestErrorHandler is set; otherwise it goes
 * to the handler, and value-returning methods give null.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.PaymentDetails;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.ProfileDto;
import com.qualenia.karcher.rest.dto.ProfileUpdateDto;
import com.qualenia.karcher.rest.dto.SignInResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class UserApiClient implements PaymentApi {

    private String baseUrl;

    private RestErrorHandler errorHandler;

    private RestTemplate client;

    public UserApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new RestTemplate();
        this.client.getMessageConverters().clear();
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.client.setInterceptors(new ArrayList());
        this.client.getInterceptors().add( DefaultAuthInterceptor.getInstance( context ) );
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }


    @Override
    public NewsPage<PaymentDetails> getPaymentDetails (int page, int size) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            // Keys match the {page} and {size} placeholders by name, so the order they are put in
            // does not matter.
            HashMap params = new HashMap();
            params.put("size", size);
            params.put("page", page);

            // With page 0 and size 20 the path becomes
            // "/users/me/topUps?page=0&size=20&sort=transactionTime,desc", so results always come
            // newest first. PaymentDetailsListType is passed as the generic type reference, which
            // lets Jackson build a NewsPage of PaymentDetails rather than raw maps.
            return (NewsPage<PaymentDetails>) client.exchange(baseUrl.concat("/users/me/topUps?page={page}&size={size}&sort=transactionTime,desc"), HttpMethod.GET, apiRequest, new PaymentDetailsListType(this), params).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        // Reached only after a handled failure.
        return null;
    }

    @Override
    public SignInResponse initiatePayment (AccountDetails accountDetails) {
        try {
            HttpHeaders headers = new HttpHeaders();
            // The v3 media type differs from the v2 used by cancelPayment on the same path. With
            // it, this PUT is answered with a SignInResponse body.
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.updateandlogin.v3+json")));
            HttpEntity apiRequest = new HttpEntity(accountDetails, headers);

            return (SignInResponse) client.exchange(baseUrl.concat("/users/me/details"), HttpMethod.PUT, apiRequest, SignInResponse.class).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        return null;
    }

    @Override
    public ProfileDto getPaymentSettings () {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            // A plain GET on "/users/me" with no parameters, mapped straight to ProfileDto.
            return (ProfileDto) client.exchange(baseUrl.concat("/users/me"), HttpMethod.GET, apiRequest, ProfileDto.class).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        return null;
    }

    @Override
    public void applyPaymentSettings (ProfileUpdateDto userProfileUpdate) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(userProfileUpdate, headers);

            // This PUT goes to the same "/users/me" path that getPaymentSettings reads, carrying a
            // ProfileUpdateDto. No response body is mapped.
            client.exchange(baseUrl.concat("/users/me"), HttpMethod.PUT, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler errorHandler) {
        // Until this is called, every method here rethrows its REST failures.
        this.errorHandler = errorHandler;
    }


    @Override
    public void cancelPayment (AccountDetails accountDetails) {
        try {
            HttpHeaders headers = new HttpHeaders();
            // This sends the same AccountDetails PUT to the same path as initiatePayment, but asks
            // for the v2 media type and reads no body, so the caller only learns whether the call
            // failed.
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.updateandlogin.v2+json")));
            HttpEntity apiRequest = new HttpEntity(accountDetails, headers);

            client.exchange(baseUrl.concat("/users/me/details"), HttpMethod.PUT, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public AccountDetails getAccountDetails () {
        try {
            HttpHeaders headers = new HttpHeaders();
            // A GET on the details path with the userdetails v1 type, read back as AccountDetails.
            // It is the read counterpart of the two PUTs on that path.
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.userdetails.v1+json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            return (AccountDetails) client.exchange(baseUrl.concat("/users/me/details"), HttpMethod.GET, apiRequest, AccountDetails.class).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        return null;
    }

}
