/*
 * Header showing token balances and a total. setTokenAmounts clears the container and adds one row
 * for the R2W balance. It then sorts the loyalties with LoyaltyTokenAmountComparator and adds a
 * row for each loyalty with a nonzero amount. Finally it writes the sum of non-expired amounts
 * into circleView. The constructors keep the context as an AppCompatActivity so showBuyDialog can
 * reach its fragment manager.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.CampaignsActivity_;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MainHeaderView extends RelativeLayout {
    CircleView circleView;

    LinearLayout tokenContainer;

    private AppCompatActivity activity;

    public MainHeaderView(Context context) {
        super(context);
        // The cast throws ClassCastException when the context is not an AppCompatActivity, so this
        // view must be created with one.
        activity = (AppCompatActivity) context;
    }

    public MainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (AppCompatActivity) context;
    }

    public MainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (AppCompatActivity) context;
    }

    public MainHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        activity = (AppCompatActivity) context;
    }

    /**
     * setBalance is chained on the built view, and its result is what gets added to the container.
     */
    private void addTokenBalance(int size, String title, boolean expired) {
        SingleTokenBalance singleBalance = SingleTokenBalance_.build(getContext())
                .setBalance(size, title, expired);
        tokenContainer.addView(singleBalance);
    }

    /**
     * Sorts the given list in place, so the list returned by getLoyalties is reordered too.
     */
    private  void sortLoyalties(List<CompleteBalanceDto.Loyalty> loyalties) {
        // Sort all loyalties
        Collections.sort(loyalties, new LoyaltyTokenAmountComparator(this));
    }

    void showBuyDialog() {
        // Shows the dialog under the tag BUY_DIALOG in the activity's fragment manager.
        MultipleButtonsDialogFragment.builder().build().show(activity.getSupportFragmentManager(), "BUY_DIALOG");
    }

    void openCampaigns() {
        CampaignsActivity_.builder(getContext()).start();
    }

    public void setTokenAmounts(CompleteBalanceDto completeBalanceDto) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        tokenContainer.removeAllViews();
        // Add R2W tokens
        addTokenBalance(completeBalanceDto.getR2WTokenAmount(),
                getContext().getString(R.string.r2w),
                completeBalanceDto.hasExpired());
        // Expired balances are still shown but add nothing to the total.
        int totalSize = completeBalanceDto.hasExpired() ? 0 : completeBalanceDto.getR2WTokenAmount();

        // Sort all loyalties
        List<CompleteBalanceDto.Loyalty> loyalties = completeBalanceDto.getLoyalties();
        // For example, R2W 10 with loyalties of 5, 0 and an expired 3 gives rows for 10, 5 and 3,
        // and a total of 15.
        sortLoyalties(loyalties);
        // Add loyalties
        for (CompleteBalanceDto.Loyalty loyalty : loyalties) {
            // Zero-amount loyalties get no row at all, unlike the R2W row, which is always added.
            if (loyalty.getTokenAmount() == 0) continue;
            // Only the total checks expiry; the row below is added either way.
            if (!loyalty.hasExpired()) totalSize += loyalty.getTokenAmount();
            addTokenBalance(loyalty.getTokenAmount(),
                    loyalty.getCurrencyName(),
                    loyalty.hasExpired());
        }

        // Show total size
        circleView.setTitleText(String.format(Locale.US, "%d", totalSize));
    }
}
