/*
 * Holds one CompleteBalanceDto in memory; null means nothing is cached, which BalanceService
 * treats as a miss.
 */
package com.qualenia.karcher.util;

import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

public class BalanceCache {
    private CompleteBalanceDto balance;

    public CompleteBalanceDto getBalance() {
        return balance;
    }

    public void setBalance(CompleteBalanceDto balance) {
        this.balance = balance;
    }
}
