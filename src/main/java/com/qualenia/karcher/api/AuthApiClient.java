package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.rest.dto.RegistrationRequest;
import com.qualenia.karcher.rest.dto.ResetPasswordRequest;
import com.qualenia.karcher.rest.dto.SignInResponse;

import java.util.Collections;

/**
 * These calls go out without DefaultAuthInterceptor, unlike every other client in this package.
 * Errors are rethrown when no handler is set. Otherwise the handler gets them and null is returned
 * where a value is expected.
 */
public final class AuthApiClient implements AuthApi {

    private String baseUrl;

    private g.a.b.a.a.b_2 errorHandler;

    private g.b.e.a.n client;

    public AuthApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new g.b.e.a.n();
        // Two entries are added here, j first and then b_2, where the other clients add only b_2.
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.j());
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(ConfiguredRequestFactory.create(context));
    }


    @Override
    public SignInResponse signIn (AccountDto accountDto) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.authentication.v2+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(accountDto, headers);

            // With a handler set, a failed sign-in gives the caller null instead of a
            // SignInResponse.
            return (SignInResponse) client.a(baseUrl.concat("/emailSignIn"), g.b.c.g_2.POST, apiRequest, SignInResponse.class).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

    @Override
    public void a(g.a.b.a.a.b_2 errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public void register (RegistrationRequest registrationRequest) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(registrationRequest, headers);

            client.a(baseUrl.concat("/emailRegistration"), g.b.c.g_2.POST, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }


    @Override
    public void resetPassword (ResetPasswordRequest resetPasswordRequest) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.resetpassword.v1+json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(resetPasswordRequest, headers);

            client.a(baseUrl.concat("/passwordReset"), g.b.c.g_2.PUT, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

    @Override
    public void sendVerificationMail (String email) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            // The email goes in as the bare String body, not wrapped in an object.
            g.b.c.c_2 apiRequest = new g.b.c.c_2(email, headers);

            client.a(baseUrl.concat("/verificationMail"), g.b.c.g_2.POST, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }


    @Override
    public SignInResponse refreshToken (String refreshToken) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/vnd.authentication.v2+json")));
            // The refresh token is sent as the bare String body with a PUT. It uses the same v2
            // authentication media type as signIn.
            g.b.c.c_2 apiRequest = new g.b.c.c_2(refreshToken, headers);

            return (SignInResponse) client.a(baseUrl.concat("/refreshToken"), g.b.c.g_2.PUT, apiRequest, SignInResponse.class).a();
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
        return null;
    }

}
