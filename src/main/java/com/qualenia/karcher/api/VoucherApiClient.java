/*
 * Looks up vouchers by code and redeems them through one RestTemplate that uses Jackson only, the
 * shared auth interceptor, and a context-built request factory. The lookup sends only headers and
 * passes the code through a URI template variable, then maps the reply to Voucher. Redemption
 * POSTs a RedeemRequest and reads no body. Both methods rethrow a NestedRuntimeException when no
 * RestErrorHandler is set; otherwise they hand it over, and the lookup returns null.
 */
package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.rest.dto.Voucher;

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

public final class VoucherApiClient implements VoucherApi {

    private String baseUrl;

    private RestErrorHandler errorHandler;

    private RestTemplate client;

    public VoucherApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new RestTemplate();
        this.client.getMessageConverters().clear();
        this.client.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.client.setInterceptors(new ArrayList());
        this.client.getInterceptors().add( DefaultAuthInterceptor.getInstance( context ) );
        this.client.setRequestFactory(ConfiguredRequestFactory.create(context));
    }


    @Override
    public Voucher getVoucherByCode (String code) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(headers);

            HashMap params = new HashMap();
            // The key must match {code}. A code of "ABC123" yields "/vouchers/by?code=ABC123"; the
            // value is filled in by template expansion, not string concatenation.
            params.put("code", code);

            return (Voucher) client.exchange(baseUrl.concat("/vouchers/by?code={code}"), HttpMethod.GET, apiRequest, Voucher.class, params).getBody();
        } catch (NestedRuntimeException exception) {
            // With a handler set, the exception is consumed here and execution falls through to
            // the null return below.
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
        // A null Voucher therefore means a handled failure, so callers must check it before use.
        return null;
    }

    @Override
    public void setRestErrorHandler(RestErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public void redeemVoucher (RedeemRequest redeemRequest) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.<MediaType>singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity apiRequest = new HttpEntity(redeemRequest, headers);

            // The null response class means any reply body is ignored.
            client.exchange(baseUrl.concat("/vouchers/redeem"), HttpMethod.POST, apiRequest, (Class) null);
        } catch (NestedRuntimeException exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.onRestClientExceptionThrown(exception);
        }
    }

}
