/*
 * Captures the generic type NewsPage<PaymentDetails> so a RestTemplate exchange can decode a page
 * of payment details. The constructor only stores the creating client.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.PaymentDetails;

import org.springframework.core.ParameterizedTypeReference;

class PaymentDetailsListType extends ParameterizedTypeReference<NewsPage<PaymentDetails>> {

    final UserApiClient owner;


    PaymentDetailsListType(final UserApiClient owner){

        this.owner = owner;

    }
}
