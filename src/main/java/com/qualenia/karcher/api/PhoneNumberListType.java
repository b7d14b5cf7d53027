package com.qualenia.karcher.api;

/**
 * Type reference for deserializing a list of PhoneNumbers
 */
@SuppressWarnings("unused")
class PhoneNumberListType extends g.b.b.d_2<java.util.List<com.qualenia.karcher.model.PhoneNumber>> {

    final PhoneNumberApiImpl owner;

    /**
     * Created for each getPhoneNumbers call; its type argument must match that method's list type.
     */
    PhoneNumberListType(PhoneNumberApiImpl owner) {
        this.owner = owner;
    }
}
