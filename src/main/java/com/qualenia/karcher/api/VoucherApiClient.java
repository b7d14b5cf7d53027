package com.qualenia.karcher.api;

import android.content.Context;

import com.qualenia.karcher.api.net.ConfiguredRequestFactory;
import com.qualenia.karcher.api.net.DefaultAuthInterceptor;
import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.rest.dto.Voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Voucher endpoints. Without an error handler, caught exceptions are rethrown. With one, it
 * receives them and getVoucherByCode returns null.
 */
public final class VoucherApiClient implements VoucherApi {

    private String baseUrl;

    private g.a.b.a.a.b_2 errorHandler;

    private g.b.e.a.n client;

    public VoucherApiClient (Context context) {
        this.baseUrl="https://api.carcare.example/api";
        this.client = new g.b.e.a.n();
        // Emptied first so the entry added next is the only one.
        this.client.d().clear();
        this.client.d().add(new g.b.c.b.b.b_2());
        this.client.a(new ArrayList());
        this.client.b().add( DefaultAuthInterceptor.getInstance( context ) );
        this.client.a(ConfiguredRequestFactory.create(context));
    }


    @Override
    public Voucher getVoucherByCode (String code) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(headers);

            HashMap params = new HashMap();
            // The key "code" fills the {code} placeholder in the lookup URL.
            params.put("code", code);

            return (Voucher) client.a(baseUrl.concat("/vouchers/by?code={code}"), g.b.c.g_2.GET, apiRequest, Voucher.class, params).a();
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
    public void redeemVoucher (RedeemRequest redeemRequest) {
        try {
            g.b.c.d_2 headers = new g.b.c.d_2();
            headers.a(Collections.<g.b.c.m>singletonList(g.b.c.m.b("application/json")));
            g.b.c.c_2 apiRequest = new g.b.c.c_2(redeemRequest, headers);

            // POST with no response type; the call's result is discarded.
            client.a(baseUrl.concat("/vouchers/redeem"), g.b.c.g_2.POST, apiRequest, (Class) null);
        } catch (g.b.b.c_2 exception) {
            if (this.errorHandler == null) throw exception;
            this.errorHandler.a(exception);
        }
    }

}
