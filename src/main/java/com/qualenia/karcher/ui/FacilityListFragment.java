/*
 * Shows nearby wash facilities and the token balance, and fetches the list again as the user's
 * location changes. onResume marks a load in progress, shows the spinner, loads the balance and
 * tries a fetch. onLocationReceived stores each new fix and then chooses a full refetch, a
 * distance-only refresh, or nothing. Three Location fields carry the shared state: the latest fix,
 * the fix of the last fetch and the fix of the last distance refresh. Each view helper first
 * returns if the view it checks is still null.
 */
package com.qualenia.karcher.ui;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.BalanceApi;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.MainHeaderView;
import com.qualenia.karcher.view.MainRecyclerContainer;

import java.util.List;

public class FacilityListFragment extends Fragment {

    private static final String TAG = "FacilityListFragment";

    MainHeaderView headerView;

    MainRecyclerContainer recyclerContainer;

    ProgressBar progressBar;

    BalanceApi balanceRepository;

    WashFacilityApi facilityRepository;

    ErrorHandler errorHandler;

    DialogHelper helper;

    SettingsStore dataStore;

    /**
     * True from onResume until a fetch with a known location finishes, whether it succeeds or
     * fails; refreshIfNotLoading skips while it is set.
     */
    private boolean loading;
    /**
     * Latest fix from onLocationReceived; fetchFacilities does nothing while it is null.
     */
    private Location lastLocation;
    /**
     * Fix used by the last fetch attempt, checked against the 500 m threshold.
     */
    private Location lastFetchLocation;
    /**
     * Fix at which adapter distances were last set, checked against the 100 m threshold.
     */
    private Location lastDistanceLocation;

    /**
     * Synchronous call to the balance API; a null result leaves the header as it is.
     */
    void loadBalance() {
        CompleteBalanceDto balanceDto = balanceRepository.getBalance();
        if (null != balanceDto) {
            showTokenAmounts(balanceDto);
        }
    }

    void hideEmptyMessage() {
        if (null == recyclerContainer) {
            return;// UI not ready yet
        }

        recyclerContainer.showRecycler();
    }

    void showContent() {
        if (null == progressBar) {
            return;
        }

        progressBar.setVisibility(View.GONE);
        recyclerContainer.setVisibility(View.VISIBLE);
    }

    void refreshIfNotLoading() {
        if (loading) {
            return;
        }
        fetchFacilities();
    }

    void attachErrorHandler() {
        balanceRepository.setRestErrorHandler(errorHandler);
        facilityRepository.setRestErrorHandler(errorHandler);
    }

    void showProgress() {
        if (null == progressBar) {
            return;
        }
        recyclerContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    void showTokenAmounts(CompleteBalanceDto tokens) {
        if (null == headerView) {
            return;
        }
        headerView.setTokenAmounts(tokens);
    }

    /**
     * A null list changes nothing. An empty list shows the no-facilities message but is still
     * passed to the adapter. The location is set before the items, so the adapter already holds it
     * when the items are set.
     */
    void showFacilities(List<WashFacility> facilities, Location location) {
        if (null == recyclerContainer || null == facilities) {
            return;// UI not ready yet
        }

        if (facilities.isEmpty()) {
            showError(R.string.no_facilities_10km);
        } else {
            hideEmptyMessage();
        }

        recyclerContainer.getRecyclerAdapter().setLocation(location);
        recyclerContainer.getRecyclerAdapter().setItems(facilities);
    }

    void refreshDistances(Location location) {
        if (null == recyclerContainer) {
            return; // UI not ready yet
        }

        recyclerContainer.getRecyclerAdapter().setLocation(location);
    }

    void showError(int msgStringRes) {
        if (null == recyclerContainer) {
            return;// UI not ready yet
        }

        recyclerContainer.showMessage(msgStringRes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raised before the fetch so refreshIfNotLoading makes no second fetch meanwhile. If no
        // fix is known yet, fetchFacilities returns and the spinner stays up until the first
        // onLocationReceived, which fetches because lastFetchLocation is still null.
        loading = true;
        showProgress();
        loadBalance();
        fetchFacilities();
    }

    void onLocationReceived(Location location) {
        lastLocation = location;
        Log.d(TAG, "Location received.");

        // Example: last fetch at A, last distance refresh at B. A fix 600 m from A refetches. A
        // fix 300 m from A and 150 m from B only updates distances and becomes the new B. A fix
        // 300 m from A and 50 m from B changes nothing. distanceTo returns metres.
        if (null == lastDistanceLocation
                || null == lastFetchLocation
                || lastFetchLocation.distanceTo(lastLocation) > 500.0) {
            // there are no facilities yet or
            // we moved at least 500m since last fetch: refetch facilities
            Log.d(TAG, "Refresh entire list.");
            fetchFacilities();

        } else if (lastDistanceLocation.distanceTo(lastLocation) > 100.0) {

            //we moved at least 100m since last distance refresh:
            Log.d(TAG, "Refresh distances only.");
            refreshDistances(lastLocation);
            lastDistanceLocation = lastLocation;
        } else {
            Log.d(TAG, "Didn't refresh anything.");
        }
    }

    void fetchFacilities() {
        Log.d(TAG, "Fetch and show facilities ...");
        if (null == lastLocation) {
            return;
        }

        // Both markers move before the request, so a failed fetch still counts as the fetch point;
        // the next full refetch waits for a 500 m move or another direct fetchFacilities call.
        lastDistanceLocation = lastLocation;
        lastFetchLocation = lastLocation;
        try {
            // Blocking request for medium-size facilities around the fix. Any exception lands in
            // the catch, which still hides the spinner and clears loading.
            List<WashFacility> facilities = facilityRepository.getWashFacilities(
                    lastLocation.getLatitude(), lastLocation.getLongitude(), WashSize.MEDIUM);
            showContent();
            showFacilities(facilities, lastLocation);
            loading = false;
        } catch (Exception e) {
            showContent();
            showError(R.string.failed_to_fetch_facilities);
            loading = false;
        }
    }
}
