/*
 * Subclassing ParameterizedTypeReference keeps List<TokenizedCard> as the runtime generic type, so
 * PaymentApiImpl.getCachedPayments gets typed cards instead of untyped maps.
 */
package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a list of TokenizedCards
 */
@SuppressWarnings("unused")
class CachedPaymentListType
        extends ParameterizedTypeReference<java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard>> {

    final PaymentApiImpl owner;

    CachedPaymentListType(PaymentApiImpl owner) {
        this.owner = owner;
    }
}
