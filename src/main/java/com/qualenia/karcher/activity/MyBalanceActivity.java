/*
 * Balance screen that lists loyalty entries in a RecyclerView, headed by an extra token entry.
 * setupRecycler sets the layout manager, dividers and adapter, then calls fetchBalance.
 * fetchBalance loads the balance through balanceLoader and hands the combined list to
 * balanceAdapter via showLoyalties, showing and hiding the progress bar around the load.
 * loadHeader connects errorHandler to balanceLoader.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.LoyaltyAdapter;
import com.qualenia.karcher.api.BalanceApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;

import java.util.Date;
import java.util.List;

public class MyBalanceActivity extends NavigationBaseActivity {

    RecyclerView recyclerView;

    ProgressBar progressBar;

    LoyaltyAdapter balanceAdapter;

    BalanceApi balanceLoader;

    ErrorHandler errorHandler;

    @Override
    int getNavigationId() {
        return R.id.my_balance;
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.my_balance);
    }

    @Override
    protected void openBalance() {
    }

    void loadHeader() {
        balanceLoader.setRestErrorHandler(errorHandler);
    }

    void setupRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(balanceAdapter);
        fetchBalance();
    }

    /**
     * An entry with id -1 is prepended; it uses the r2w string as both text fields and carries the
     * token amount and expiry. For example, two loyalties from the server become three rows, with
     * the token row first. Any exception hides the progress bar and leaves the shown list as it
     * was.
     */
    void fetchBalance() {
        try {
            showProgress();
            CompleteBalanceDto balance = balanceLoader.getBalance();
            loyalties = balance.getLoyalties();
            int r2WTokenAmount = balance.getR2WTokenAmount();
            Date expirationDate = balance.getExpirationDate();
            String r2w = getString(R.string.r2w);
            CompleteBalanceDto.Loyalty e = new CompleteBalanceDto.Loyalty(-1L, r2w, r2WTokenAmount, expirationDate, r2w);
            loyalties.add(0, e);
            showLoyalties();
            hideProgress();
        } catch (Exception e) {
            Log.e(TAG, "fetchBalance: ", e);
            hideProgress();
        }
    }

    void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void showLoyalties() {
        balanceAdapter.setItems(loyalties);
    }

    /**
     * Built by fetchBalance and read by showLoyalties; null until the first successful load.
     */
    private List<CompleteBalanceDto.Loyalty> loyalties;

    private static final String TAG = MyBalanceActivity.class.getSimpleName();
}
