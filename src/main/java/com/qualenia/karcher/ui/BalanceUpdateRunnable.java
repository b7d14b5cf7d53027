/*
 * Holds an info fragment and a balance result fixed at construction, and when run passes that
 * result to the fragment's static hook that shows token amounts.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

class BalanceUpdateRunnable implements Runnable {
    final InfoFragment fragment;
    final CompleteBalanceDto dto;

    BalanceUpdateRunnable(InfoFragment fragment, CompleteBalanceDto dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void run() {
        InfoFragment.callSuperShowTokenAmounts(fragment, dto);
    }
}
