/*
 * Issues the authentication requests, each as a single RestTemplate exchange inside the same
 * try/catch. Sign-in, registration and password reset send a DTO body; the verification mail and
 * token refresh send a bare String. Sign-in and refresh read a SignInResponse, and the other three
 * return nothing. Each Accept header chooses the reply format, several of them vendor-versioned. A
 * NestedRuntimeException is rethrown unless setRestErrorHandler was called first; if it was, the
 * handler gets the exception and the method returns null or nothing.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.rest.dto.RegistrationRequest;
import com.qualenia.karcher.rest.dto.ResetPasswordRequest;
import com.qualenia.karcher.rest.dto.SignInResponse;

import java.util.Collections;
import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class AuthApiClient implements AuthApi {

    private String baseUrl;

    /**
     * Stays null until setRestErrorHandler is called. While it is null, every call rethrows its
     * failure instead of swallowing it.
     */
    private RestErrorHandler errorHandler;

    private RestTemplate client;

    public AuthApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new RestTemplate();
        // Two entries are added here, the String converter first and then the Jackson one, where the
        // other clients add only the Jackson one.
        this.client.getMessageConverters().clear();
        // Converters are tried in list order, and StringHttpMessageConverter accepts any media
        // type. A String body, as in sendVerificationMail and refreshToken, is therefore written
        // as raw text rather than as a JSON-quoted string. DTO bodies are not Strings, so they
        // fall through to Jackson.
        this.client.getMessageConverters().add(new StringHttpMessageConverter());
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // Unlike the other clients, no interceptor is added, so these requests do not pass through
        // DefaultAuthInterceptor.
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }


    @Override
    public SignInResponse signIn (AccountDto accountDto) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.authentication.v2+json")));
            HttpEntity apiRequest = new HttpEntity(accountDto, headers);

            return (SignInResponse) client.exchange(baseUrl.concat("/emailSignIn"), HttpMethod.POST, apiRequest, SignInResponse.class).getBody();
        } catch (NestedRuntimeException exception) {
            // The check happens before the handler is called. Without a handler, the original
            // exception keeps propagating unchanged.
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        // Reached only after the handler has taken an exception, so a null result means a handled
        // failure, not an empty answer.
        return null;
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public void register (RegistrationRequest registrationRequest) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(registrationRequest, headers);

            client.exchange(baseUrl.concat("/emailRegistration"), HttpMethod.POST, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }


    @Override
    public void resetPassword (ResetPasswordRequest resetPasswordRequest) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.resetpassword.v1+json")));
            HttpEntity apiRequest = new HttpEntity(resetPasswordRequest, headers);

            // This call uses PUT, while sign-in, registration and verification mail use POST.
            client.exchange(baseUrl.concat("/passwordReset"), HttpMethod.PUT, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

    @Override
    public void sendVerificationMail (String email) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            // The email string itself is the whole request body, written by the String converter.
            HttpEntity apiRequest = new HttpEntity(email, headers);

            client.exchange(baseUrl.concat("/verificationMail"), HttpMethod.POST, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }


    @Override
    public SignInResponse refreshToken (String refreshToken) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/vnd.authentication.v2+json")));
            // The refresh token string is the whole body. The reply uses the same versioned
            // authentication media type as signIn and is mapped to SignInResponse.
            HttpEntity apiRequest = new HttpEntity(refreshToken, headers);

            return (SignInResponse) client.exchange(baseUrl.concat("/refreshToken"), HttpMethod.PUT, apiRequest, SignInResponse.class).getBody();
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        return null;
    }

}
