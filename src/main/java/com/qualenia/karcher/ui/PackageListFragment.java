/*
 * Shows token packages as selectable item views and announces the chosen one through a local
 * broadcast. fetchPackages switches from the progress bar to the list, reads packages from
 * packageRepository and appends one view per package, or reveals emptyView when there are none.
 * All item views share one click listener, which finds whichever child reports itself selected and
 * passes its package to onPackageSelected. The view, helper and repository fields are assigned
 * outside this class, and attachErrorHandler needs both packageRepository and errorHandler set
 * first.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.api.TokenPackageApi;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.LocaleManager;
import com.qualenia.karcher.view.SelectableTokenPackageView;
import com.qualenia.karcher.view.TokenPackageItemView;

import org.parceler.Parcels;

import java.util.List;

public class PackageListFragment extends Fragment {
    private static final String TAG = "PackageListFragment";
    /**
     * One listener instance is shared by all item views; it ignores the clicked view and searches
     * the list for the selected child.
     */
    private PackageClickListener clickListener = new PackageClickListener();

    public PackageListFragment() {
        // Required empty public constructor
    }

    LinearLayout packageList;

    ProgressBar progressBar;

    TextView emptyView;

    DialogHelper userSession;

    LocaleManager languageHelper;

    TokenPackageApi packageRepository;

    StateProgressBar stateProgressBar;

    ErrorHandler errorHandler;

    void attachErrorHandler() {
        // From here on, repository failures are reported to errorHandler.
        packageRepository.setRestErrorHandler(errorHandler);
    }


   void setProgressStateBarData() {
        // Uses the error log level for a diagnostic line that shows the current language.
        Log.e(TAG, "setProgressStateBar: Language: " + languageHelper.getLanguage2());

       // Three step labels, in order, for the state progress bar; they are resolved from
       // resources, so they follow the active locale.
       String[] descriptionData = {getString(R.string.package_), getString(R.string.payment), getString(R.string.invoice)};
        stateProgressBar.setStateDescriptionData(descriptionData);
    }

    void showLoading() {
        // Both views must be bound; before binding, or once they are null, this does nothing.
        if (packageList != null && progressBar != null) {
            packageList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    void openPaymentOptions(TokenPackage tokenPackage) {
        Intent intent = new Intent("SHOW_PAYMENT_OPTIONS_ACTION");
        // The package is wrapped with Parceler under the "tokenPackage" key and sent only within
        // this app through LocalBroadcastManager.
        intent.putExtra("tokenPackage", Parcels.wrap(tokenPackage));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    void onPackageSelected(TokenPackage tokenPackage) {
        openPaymentOptions(tokenPackage);
    }

    void fetchPackages() {
        // The loading state is shown before the repository call, which runs on whatever thread
        // called fetchPackages.
        showLoading();
        try {
            List<TokenPackage> tokenPackages = packageRepository.getTokenPackages();
            // The list is revealed both on success and in the catch block, so the progress bar
            // does not stay up after a failure.
            showPackageList();
            // For example, an empty result shows emptyView and adds no items, while three packages
            // hide it and append three views.
            if (tokenPackages.isEmpty()) {
                showEmptyMessage();
            } else {
                hideEmptyMessage();
                for (TokenPackage tokenPackage : tokenPackages) {
                    // Views are appended after any children already in packageList; the list is
                    // not cleared here.
                    showPackage(tokenPackage);
                }
            }
        } catch (Exception e) {
            // Any exception from the repository or the view code is logged and not rethrown, and
            // emptyView keeps its previous visibility.
            Log.e(TAG, "fetchPackages: ", e);
            showPackageList();
        }
    }

    void showEmptyMessage() {
        emptyView.setVisibility(View.VISIBLE);
    }

    void hideEmptyMessage() {
        emptyView.setVisibility(View.GONE);
    }

    void showPackage(TokenPackage tokenPackage) {
        // Skips building the view when the fragment is detached, because the item view needs a
        // context.
        if (getContext() == null || !isAdded()) {
            Log.d(TAG, "showPackage: context is null or fragment is not added, cancelling showing packages ..");
            return;
        }
        Log.d(TAG, "showPackage: showing package ..");
        SelectableTokenPackageView item = TokenPackageItemView.build(getContext()).bind(tokenPackage, packageList);
        item.addClickListener(clickListener);
        Log.d(TAG, "showPackage: package created");
        packageList.addView(item);
    }

    void showPackageList() {
        if (packageList != null && progressBar != null) {
            packageList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
    SelectableTokenPackageView findSelectedPackageView() {
        // Returns the first selected child in layout order, or null when none is selected;
        // children of other types are skipped.
        for (int i = 0; i < packageList.getChildCount(); i++) {
            View child = packageList.getChildAt(i);
            if (child instanceof SelectableTokenPackageView && ((SelectableTokenPackageView) child).isPackageSelected()) {
                return (SelectableTokenPackageView) child;
            }
        }
        return null;
    }

    private class PackageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SelectableTokenPackageView selectedView = findSelectedPackageView();
            // A click while no item is selected does nothing.
            if (selectedView != null) {
                onPackageSelected(selectedView.getTokenPackage());
            }
        }
    }
}
