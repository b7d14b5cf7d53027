/*
 * Lists the user's payment transactions page by page, in an expandable list with pull-to-refresh
 * and a more button. loadHeader fetches the next page of ten from PaymentApi, appends it to
 * transactions, and updates the more button, empty view, loading bar and refresh state through
 * small setter methods that a subclass can move to other threads. setupList runs the first load,
 * attaches the adapter over the shared transactions list and installs the refresh listener.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.PaymentExpandableAdapter;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.PaymentDetails;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends NavigationBaseActivity {

    private static final String TAG = TransactionActivity.class.getSimpleName();
    SwipeRefreshLayout refreshLayout;
    LinearLayout contentLayout;
    ExpandableListView transactionList;
    Button moreButton;
    LinearLayout emptyView;
    ProgressBar loadingBar;
    PaymentApi transactionService;
    ErrorHandler listener;
    /**
     * The adapter works on this same list; this class only appends pages to it and never clears
     * it.
     */
    List<PaymentDetails> transactions = new ArrayList<>();
    PaymentExpandableAdapter adapter;
    /**
     * Index of the next page to request; it starts at 0 and goes up by one for each page added.
     */
    int pageNumber;

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.transactions);
    }

    /**
     * The current pageNumber is sent and advanced once that page has been added: the first call
     * asks for page 0 and leaves pageNumber at 1. It does not advance when the call fails.
     */
    void loadHeader() {
        navigateTo(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        setMoreButtonVisibility(View.GONE);
        setRefreshEnabled(false);
        try {
            NewsPage<PaymentDetails> newsPage = transactionService.getPaymentDetails(pageNumber, 10);
            if (newsPage == null) return;
            // For example, a page of 10 with isLast false shows the more button and moves
            // pageNumber from 0 to 1; a page with isLast true hides the button.
            setMoreButtonVisibility(newsPage.isLast() ? View.GONE : View.VISIBLE);
            transactions.addAll(newsPage.getContent());
            pageNumber++;
            updateAdapter();
            // The empty view appears only when no transactions have been loaded at all, not when
            // just this page came back empty.
            if (transactions.isEmpty()) {
                navigateTo(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "fetchTransactions: ", e);
        } finally {
            // Reached after a successful page, a missing page or a caught exception.
            setRefreshEnabled(true);
            setLoadingVisibility(View.GONE);
            stopRefreshing();
        }
    }

    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    void setupList() {
        loadHeader();
        // The adapter is created after the load starts. In TransactionActivity_ the load runs in
        // the background and updateAdapter is posted to the UI thread, so adapter is already set
        // by the time that task runs.
        adapter = new PaymentExpandableAdapter(transactions, this);
        transactionList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new TransactionRefreshListener(this));
    }

    void reload() {
        // Requests the page after the last one loaded; neither pageNumber nor transactions is
        // reset.
        loadHeader();
    }

    void registerListener() {
        transactionService.setRestErrorHandler(listener);
    }

    @Override
    int getNavigationId() {
        return R.id.transaction_list;
    }

    void updateAdapter() {
        // Hands over the same list again, so the adapter sees every page loaded so far.
        adapter.setItems(transactions);
    }

    void setRefreshEnabled(boolean refreshEnabled) {
        refreshLayout.setEnabled(refreshEnabled);
    }

    void navigateTo(int view) {
        // Sets only the empty view's visibility to the given View constant.
        emptyView.setVisibility(view);
    }

    void setMoreButtonVisibility(int moreButtonVisibility) {
        moreButton.setVisibility(moreButtonVisibility);
    }

    void setLoadingVisibility(int loadingVisibility) {
        loadingBar.setVisibility(loadingVisibility);
    }

    protected void updateNavigationState() {}

}
