package com.qualenia.karcher.api;

/**
 * Type reference for deserializing a list of PaymentOptions
 */
@SuppressWarnings("unused")
class PaymentOptionListType extends g.b.b.d_2<java.util.List<com.qualenia.karcher.model.PaymentOption>> {

    final PaymentApiImpl owner;

    /**
     * Created for each getPaymentMethods call; its type argument must match that method's list
     * type.
     */
    PaymentOptionListType(PaymentApiImpl owner) {
        this.owner = owner;
    }
}
