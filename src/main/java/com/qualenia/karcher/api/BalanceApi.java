package com.qualenia.karcher.api;

import com.qualenia.karcher.model.OrderStatus;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface BalanceApi extends RestClientErrorHandling {

    /**
     * Sends seconds as the request body and returns the raw response text.
     */
    String activateBox(long facilityId, long boxId, int seconds);
    CompleteBalanceDto getBalance();

    OrderStatus getActivationByReference(java.lang.String reference);

}
