package com.qualenia.karcher.api;

/**
 * Type reference for deserializing a list of TokenizedCards
 */
@SuppressWarnings("unused")
class CachedPaymentListType
        extends g.b.b.d_2<java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard>> {

    final PaymentApiImpl owner;

    /**
     * Created for each getCachedPayments call; its type argument must match that method's list
     * type.
     */
    CachedPaymentListType(PaymentApiImpl owner) {
        this.owner = owner;
    }
}
