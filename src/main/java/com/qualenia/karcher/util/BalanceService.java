/*
 * Serves a balance from a BalanceCache and falls back to the BalanceApi when the cache holds null.
 * fetchBalance always calls the API and stores its result, and clearBalance empties the cache. The
 * three package-private fields must be set by a subclass before any method runs.
 */
package com.qualenia.karcher.util;

import com.qualenia.karcher.api.BalanceApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

public class BalanceService {
    BalanceApi repository;
    BalanceCache cache;
    ErrorHandler errorHandler;

    public CompleteBalanceDto getBalance(long countryId) {
        // countryId is not used. A miss reads the API without storing the result.
        return cache.getBalance() != null ? cache.getBalance() : repository.getBalance();
    }

    /**
     * Needs repository and errorHandler to be set first.
     */
    void attachErrorHandler() {
        repository.setRestErrorHandler(errorHandler);
    }

    public void clearBalance() {
        cache.setBalance(null);
    }

    public CompleteBalanceDto fetchBalance() {
        CompleteBalanceDto balance = repository.getBalance();
        // A null result from the API is stored too, which leaves the cache empty.
        cache.setBalance(balance);
        return balance;
    }
}
