/*
 * Declares the payment calls and the inherited error-handler setter. They list payment details a
 * page at a time by page index and size, start or cancel a payment with account details, read and
 * apply payment settings, and read account details.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.PaymentDetails;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.ProfileDto;
import com.qualenia.karcher.rest.dto.ProfileUpdateDto;
import com.qualenia.karcher.rest.dto.SignInResponse;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface PaymentApi extends RestClientErrorHandling {

    NewsPage<PaymentDetails> getPaymentDetails(int page, int size);

    SignInResponse initiatePayment(AccountDetails data);
    ProfileDto getPaymentSettings();
    void applyPaymentSettings(ProfileUpdateDto data);
    void cancelPayment(AccountDetails data);
    AccountDetails getAccountDetails();
}
