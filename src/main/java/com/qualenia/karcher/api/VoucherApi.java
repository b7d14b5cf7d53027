package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.rest.dto.Voucher;

/**
 * Vouchers are looked up by their code string, not by a numeric id.
 */
public interface VoucherApi extends g.a.b.a.a.a_2 {

    Voucher getVoucherByCode (String str);

    void redeemVoucher (RedeemRequest redeemRequest);

}
