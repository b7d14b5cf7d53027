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

/**
 * Client for the /users/me endpoints. Each call with a try block follows one rule. With no error
 * handler set, the caught exception is rethrown. With a handler set, the handler gets the
 * exception and the method returns null, or just returns if it is void.
 */
public final class UserApiClient implements PaymentApi {

    private String baseUrl;

    private g.a.b.a.a.b_2 errorHandler;

    private g.b.e.a.n client;

    public UserApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new g.b.e.a.n();
        // d() is emptied before the single entry is added, so only that entry is left in it.
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(new ArrayList());
        // Every request from this client goes through DefaultAuthInterceptor, unlike
        // AuthApiClient.
        this.client.b().add( DefaultAuthInterceptor.getInstance( context ) );
        this.client.a(ConfiguredRequestFactory.create(context));
    }


    @Override
    public NewsPage<PaymentDetails> getPaymentDetails (int page, int size) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            // Keys must match the {page} and {size} placeholders in the URL below.
            HashMap params = new HashMap();
            params.put("size", size);
            params.put("page", page);

            // Sorted by transactionTime descending, so the first page holds the newest entries. A
            // class literal cannot carry the NewsPage<PaymentDetails> type argument, hence the
            // type object.
            return (NewsPage<PaymentDetails>) client.a(baseUrl.concat("/users/me/topUps?page={page}&size={size}&sort=transactionTime,desc"), g.b.c.g_2.GET, apiRequest, new PaymentDetailsListType(this), params).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

    @Override
    public SignInResponse initiatePayment (AccountDetails accountDetails) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            // Same URL and verb as cancelPayment. Only this v3 media type and reading a
            // SignInResponse back set it apart.
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.updateandlogin.v3+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(accountDetails, headers);

            // Callers must allow null here when an error handler has taken the exception.
            return (SignInResponse) client.a(baseUrl.concat("/users/me/details"), g.b.c.g_2.PUT, apiRequest, SignInResponse.class).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

    @Override
    public ProfileDto getPaymentSettings () {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            return (ProfileDto) client.a(baseUrl.concat("/users/me"), g.b.c.g_2.GET, apiRequest, ProfileDto.class).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

    @Override
    public void applyPaymentSettings (ProfileUpdateDto userProfileUpdate) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(userProfileUpdate, headers);

            client.a(baseUrl.concat("/users/me"), g.b.c.g_2.PUT, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public void a(g.a.b.a.a.b_2 errorHandler) {
        // Passing null restores the rethrow behaviour in every call.
        this.errorHandler = errorHandler;
    }


    @Override
    public void cancelPayment (AccountDetails accountDetails) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            // v2 media type here versus v3 in initiatePayment, and no response type is read.
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.updateandlogin.v2+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(accountDetails, headers);

            client.a(baseUrl.concat("/users/me/details"), g.b.c.g_2.PUT, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public AccountDetails getCurrentPayment () {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.userdetails.v1+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            return (AccountDetails) client.a(baseUrl.concat("/users/me/details"), g.b.c.g_2.GET, apiRequest, AccountDetails.class).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

}
