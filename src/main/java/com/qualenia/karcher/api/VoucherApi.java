/*
 * Declares looking up a voucher by its code string and redeeming one with a RedeemRequest, with
 * routable errors.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.rest.dto.Voucher;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface VoucherApi extends RestClientErrorHandling {

    Voucher getVoucherByCode (String str);

    void redeemVoucher (RedeemRequest redeemRequest);

}
