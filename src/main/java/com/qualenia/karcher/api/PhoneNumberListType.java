package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a list of PhoneNumbers
 */
@SuppressWarnings("unused")
class PhoneNumberListType extends ParameterizedTypeReference<java.util.List<com.qualenia.karcher.model.PhoneNumber>> {

    final PhoneNumberApiImpl owner;

    /**
     * Created for each getPhoneNumbers call; its type argument must match that method's list type.
     */
    PhoneNumberListType(PhoneNumberApiImpl owner) {
        this.owner = owner;
    }
}
