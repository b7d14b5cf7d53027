/*
 * Shows loyalty campaigns grouped by company in a list. setupViews wires pull-to-refresh and the
 * recycler, then calls loadCompanies. That fetches campaign progress through tokenRepository and
 * groups it by company for companyAdapter, or shows the empty view for an empty result.
 * Pull-to-refresh starts disabled and is enabled only by hideLoading, so it first works once a
 * load has finished. attachErrorHandler sets errorHandler on tokenRepository as its REST error
 * handler.
 */
package com.qualenia.karcher.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.CampaignSublistAdapter;
import com.qualenia.karcher.api.CompanyApi2;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.rest.dto.LoyaltyCampaign;
import com.qualenia.karcher.util.DialogHelper;

import org.springframework.web.client.ResourceAccessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TokenListFragment extends Fragment {
    RecyclerView recyclerView;

    TextView emptyView;

    ProgressBar progressBar;

    SwipeRefreshLayout refreshLayout;

    CampaignSublistAdapter companyAdapter;

    DialogHelper messageDialogs;

    ErrorHandler errorHandler;

    CompanyApi2 tokenRepository;

    void setupViews() {
        // Enabled again only in hideLoading, so a swipe does not start a load while the first one
        // is still running.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadCompanies();
            }
        });
        recyclerView.setAdapter(companyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadCompanies();
    }

    void loadCompanies() {
        // A ResourceAccessException is dropped without a message, and any other exception shows a toast. On every
        // path, success included, hideLoading runs.
        try {
            List<LoyaltyCampaign> companies = tokenRepository.getCampaignProgress();

            showCompanies(companies);
            hideLoading();
            return;
        } catch (ResourceAccessException ignored) {

        } catch (Exception e) {
            messageDialogs.showToast(R.string.unknown_error);
        }
        hideLoading();
    }

    /**
     * Sorts the given list in place by company id, then walks it once, opening a new group
     * whenever the id changes. For example, ids 7, 3, 7 sort to 3, 3→7, 7 order 3, 7, 7 and give
     * the groups [3] and [7, 7].
     */
    private List<List<LoyaltyCampaign>> groupByCompany(List<LoyaltyCampaign> list) {
        Collections.sort(
                list,
                new Comparator<LoyaltyCampaign>() {
                    public int compare(LoyaltyCampaign campaign, LoyaltyCampaign campaign2) {
                        return (int) (campaign.getCompanyId() - campaign2.getCompanyId());
                    }
                });
        List<List<LoyaltyCampaign>> groupedList = new ArrayList();
        List<LoyaltyCampaign> group = null;
        // The start value of -1 makes the first campaign open a group, unless its own id is -1.
        long companyId = -1;
        for (LoyaltyCampaign campaign : list) {
            if (campaign.getCompanyId() != companyId) {
                companyId = campaign.getCompanyId();
                group = new ArrayList();
                group.add(campaign);
                groupedList.add(group);
            } else if (group == null) {
                // Reached only when the first campaign's id equals the starting -1 while no group
                // exists yet; the whole result is then an empty list.
                return new ArrayList();
            } else {
                group.add(campaign);
            }
        }
        return groupedList;
    }

    void hideLoading() {
        // Does nothing once the fragment is detached or its views are gone, so a load that
        // finishes late does not touch stale views.
        if (refreshLayout == null || progressBar == null || !isAdded()) return;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    void showCompanies(List<LoyaltyCampaign> companies) {
        List<List<LoyaltyCampaign>> grouped = groupByCompany(companies);
        // Tests the list that was passed in, which groupByCompany has already sorted in place; the
        // grouped result is used only when it is non-empty.
        if (companies.isEmpty()) {
            showEmptyView();
            return;
        }
        hideEmptyView();
        companyAdapter.setItems(grouped);
    }

    void refreshEmptyView() {
        showEmptyView();
    }

    /**
     * Null-checked because this can run when the view is not there, for example when loading
     * finishes without a layout.
     */
    void showEmptyView() {
        if (emptyView == null) return;
        emptyView.setVisibility(View.VISIBLE);
    }

    void hideEmptyView() {
        if (emptyView == null) return;
        emptyView.setVisibility(View.GONE);
    }

    void attachErrorHandler() {
        tokenRepository.setRestErrorHandler(errorHandler);
    }
}
