package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a list of PaymentOptions
 */
@SuppressWarnings("unused")
class PaymentOptionListType extends ParameterizedTypeReference<java.util.List<com.qualenia.karcher.model.PaymentOption>> {

    final PaymentApiImpl owner;

    /**
     * Created for each getPaymentMethods call; its type argument must match that method's list
     * type.
     */
    PaymentOptionListType(PaymentApiImpl owner) {
        this.owner = owner;
    }
}
