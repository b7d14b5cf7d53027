/*
 * Shows one wash facility: its boxes in a three-column grid grouped by service type, with token
 * balances above them. setupRecyclerView sets the title, adapter, click listener and grid, then
 * fills the list from facility. refreshWashFacility and setFacility replace facility and rebuild
 * the list. loadBalance fetches a CompleteBalanceDto into balance, and updateBalanceUi shows the
 * company and R2W token amounts. refresh shows balanceContainer before loading, and loadBalance
 * hides it on failure or once a balance is displayed. hasChangers is set while the list is built
 * and is passed to the buy dialog.
 */
package com.qualenia.karcher.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.springframework.web.client.ResourceAccessException;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.api.WashFacilityApi;
import com.qualenia.karcher.model.ListItem;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.model.WashboxTypeItem;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.util.BalanceService;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.MultipleButtonsDialogFragment;
import com.qualenia.karcher.view.SingleTokenBalance;

import java.util.ArrayList;
import java.util.List;

public class WashFacilityFragment extends Fragment {
    private static final String TAG = "WashFacilityFragment";
    LinearLayout balanceContainer;
    BalanceService balanceProvider;
    /**
     * Shared with WashBoxSpanSizeLookup, which reads item view types from it during layout.
     */
    WashBoxAdapter commonBoxAdapter;
    DialogHelper dialogHelper;
    WashFacility facility;
    /**
     * The last fetched balance. A fetch that throws leaves the earlier value in place.
     */
    CompleteBalanceDto balance;
    WashFacilityApi washFacilityApi;
    SingleTokenBalance r2wBalanceView;
    RecyclerView recyclerView;
    SingleTokenBalance tokenBalanceView;
    /**
     * True when the facility has at least one changer; showBuyDialog reads it.
     */
    private boolean hasChangers;

    private void populateItems() {
        // The list is rebuilt from scratch on each call, so setFacility replaces the adapter's
        // items rather than appending to them.
        List<ListItem> items = new ArrayList<>();
        // Sections appear in this fixed order; an empty category adds nothing, not even a header.
        addSection(this.facility.getWashBoxes(), items);
        List<WashBox> changers = this.facility.getChangers();
        // Reset first so that a refreshed facility without changers clears the flag.
        this.hasChangers = false;
        if (!changers.isEmpty()) {
            this.hasChangers = true;
        }
        addSection(changers, items);
        addSection(this.facility.getVacuumCleaners(), items);
        addSection(this.facility.getTireShiners(), items);
        addSection(this.facility.getWindshieldLiquids(), items);
        addSection(this.facility.getTireInflaters(), items);
        addSection(this.facility.getChemicalCleanings(), items);
        addSection(this.facility.getRimCleaners(), items);
        addSection(this.facility.getInteriorPerfumes(), items);
        addSection(this.facility.getMultipurposes(), items);
        addSection(this.facility.getGenerics(), items);
        this.commonBoxAdapter.setItems(items);
    }

    // Adds a header for the boxes' type, then the boxes numbered from 1.
    private void addSection(List<WashBox> boxes, List<ListItem> items) {
        if (!boxes.isEmpty()) {
            // The header type comes from the first box, so a list mixing types gets only that
            // box's header. With two wash boxes and one changer, the list becomes header, box 1,
            // box 2, header, changer 1.
            items.add(new WashboxTypeItem(boxes.get(0).getType()));
            int i = 0;
            for (WashBox washBox : boxes) {
                // The index restarts at 1 for each section and is written onto the WashBox objects
                // themselves.
                i++;
                washBox.setIndex(i);
                items.add(washBox);
            }
        }
    }

    void setupRecyclerView() {
        // The cast requires the host activity to be an AppCompatActivity.
        ActionBar supportBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportBar != null) {
            supportBar.setTitle(this.facility.getName());
        }
        // A balance fetched before this setup is shown now; otherwise the display is left for
        // loadBalance.
        if (this.balance != null) {
            updateBalanceUi();
        }
        this.commonBoxAdapter.setListener(new WashBoxClickListener(this));
        this.recyclerView.setAdapter(this.commonBoxAdapter);
        // 3 spans, vertical, not reversed. WashBoxSpanSizeLookup depends on the count of 3.
        GridLayoutManager mManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mManager.setSpanSizeLookup(new WashBoxSpanSizeLookup(this));
        this.recyclerView.setLayoutManager(mManager);
        // Runs last, after the adapter and layout manager are set, so the items are laid out with
        // the span rules.
        populateItems();
    }

    void updateBalanceUi() {
        if (isAdded() && this.balance != null) {
            // facility must be set, because its company id selects the company entry in the
            // balance.
            long companyId = this.facility.getCompany().getId();
            CompleteBalanceDto.Loyalty loyalty = this.balance.getCompanyBalance(companyId);
            // The company token view only shows when the balance has an entry for this facility's
            // company.
            this.tokenBalanceView.setVisibility(loyalty != null ? View.VISIBLE : View.GONE);
            if (loyalty != null) {
                this.tokenBalanceView.setBalance(loyalty.getTokenAmount(), loyalty.getCurrencyName(), this.balance.getExpiredForCompany(companyId));
            }
            // The R2W view is updated on every pass through this branch, whether or not a company
            // entry exists.
            this.r2wBalanceView.setBalance(this.balance.getR2WTokenAmount(), getString(R.string.r2w), this.balance.hasExpired());
            setContainerVisibility(View.GONE);
        }
    }

    void refresh() {
        // Shown first; loadBalance hides it again on failure or when a balance is displayed.
        setContainerVisibility(View.VISIBLE);
        loadBalance();
        refreshWashFacility();
    }

    void refreshWashFacility() {
        try {
            // Looks up facilities around the current facility's coordinates and keeps the one with
            // the same id. With no match, the facility and the list stay as they are, and any
            // exception is only logged.
            for (WashFacility facility : this.washFacilityApi.getWashFacilities(this.facility.getLatitude(), this.facility.getLongitude(), WashSize.POINT)) {
                if (facility.getId() == this.facility.getId()) {
                    // Replaces facility and rebuilds the list; the return ends the scan at the
                    // first match.
                    setFacility(facility);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "refreshWashFacility: ", e);
        }
    }

    void loadBalance() {
        try {
            this.balance = this.balanceProvider.fetchBalance();
            updateBalanceUi();
        } catch (ResourceAccessException e) {
            Log.e(TAG, "updateBalance: ", e);
            setContainerVisibility(View.GONE);
            showError(R.string.connection_error);
        } catch (Exception e2) {
            showError(R.string.unknown_error);
            setContainerVisibility(View.GONE);
            Log.e(TAG, "updateBalance: ", e2);
        }
    }

    void showError(int message) {
        this.dialogHelper.showErrorOnce(message);
    }

    void setFacility(WashFacility facility) {
        this.facility = facility;
        populateItems();
    }

    void setContainerVisibility(int visibility) {
        // Does nothing while the container is null.
        if (this.balanceContainer != null) {
            this.balanceContainer.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: about to update balance ui ...");
        if (isAdded()) {
            // After loadBalance, balance is null only if no fetch has yet returned a value. In
            // that case the container is shown, overriding the hiding that loadBalance does on
            // failure; otherwise it is hidden.
            loadBalance();
            if (this.balance == null) {
                Log.d(TAG, "onResume: balance == null");
            }
            setContainerVisibility(this.balance == null ? View.VISIBLE : View.GONE);
        }
    }

    void showBuyDialog() {
        MultipleButtonsDialogFragment.FragmentBuilder_ builder = MultipleButtonsDialogFragment.builder();
        // Passes hasChangers from the last list build, so the changer option follows the current
        // facility.
        builder.showChanger(this.hasChangers);
        builder.build().show(getActivity().getSupportFragmentManager(), "BUY_DIALOG");
    }
}
