/*
 * Sort key for loyalty balance entries that compares the token amounts of the two entries
 * directly.
 */
package com.qualenia.karcher.view;

import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import java.util.Comparator;

// Orders loyalty entries by token amount, largest first.
class LoyaltyTokenAmountComparator implements Comparator<CompleteBalanceDto.Loyalty> {
    final MainHeaderView view;

    LoyaltyTokenAmountComparator(MainHeaderView view) {
        this.view = view;
    }

    @Override
    public int compare(CompleteBalanceDto.Loyalty o1, CompleteBalanceDto.Loyalty o2) {
        // Example: amounts 5 and 12 give 12 - 5 = 7, a positive result, so the entry with 12 sorts
        // first; equal amounts give 0.
        return o2.getTokenAmount() - o1.getTokenAmount();
    }
}
