/*
 * Screen that lists the user's saved phone numbers in a RecyclerView with delete support, built on
 * the shared navigation drawer. setupRecyclerView wires up the list and then calls fetchNumbers to
 * load the numbers through phoneService. removeNumber deletes one number on the server and then
 * drops its row. Both blocking calls bracket their work with showLoading and hideProgress. They
 * turn failures into an OK dialog, with a separate message for a connection failure.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.PhoneNumberAdapter;
import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.api.PhoneNumberApi;
import com.qualenia.karcher.util.DialogHelper;

import java.util.List;

public class MyPhonesActivity extends NavigationBaseActivity {

    private static final String TAG = "MyPhonesActivity";

    /**
     * This screen is already showing, so the drawer's phones entry starts nothing new.
     */
    @Override
    protected void openPhones() {
        // Do nothing
    }

    /**
     * onResume uses this id to mark the phones menu item as checked.
     */
    @Override
    int getNavigationId() {
        return R.id.my_phones;
    }

    TextView emptyText;

    ProgressBar progressBar;

    RecyclerView recyclerView;

    PhoneNumberAdapter adapter;

    DialogHelper dialogs2;

    PhoneNumberApi phoneService;


    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.my_phone_numbers);
    }

    /**
     * Blocking call. On MyPhonesActivity_, the calls to showLoading, hideProgress and
     * setPhoneNumbers dispatch to overrides that post to the UI thread.
     */
    void fetchNumbers() {
        try {
            showLoading();
            List<PhoneNumber> phoneNumbers = phoneService.getPhoneNumbers();
            hideProgress();
            setPhoneNumbers(phoneNumbers);
        } catch (org.springframework.web.client.ResourceAccessException e) {
            Log.e(TAG, "fetchNumbers: ", e);
            hideProgress();
            dialogs2.showOkDialog(R.string.no_connection);
        } catch (Exception e) {
            Log.e(TAG, "fetchNumbers: ", e);
            hideProgress();
            dialogs2.showOkDialog(R.string.error_fetching_phone_numbers);
        }
    }

    void showPhoneList() {
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The delete listener is attached before setAdapter, so rows never show without it.
        adapter.setListener(new MyPhonesDeleteDialogHandler(this));
        recyclerView.setAdapter(adapter);

        // Loads only after the adapter is attached, so setPhoneNumbers has a list to fill.
        fetchNumbers();
    }

    void showEmptyState() {
        emptyText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * position is the adapter row index. That row is removed only when the server delete succeeds,
     * and stays when it fails.
     */
    void removeNumber(PhoneNumber wsNumber, int position) {
        try {
            showLoading();
            phoneService.deletePhoneNumber(wsNumber.getId());
            hideProgress();
            removePhoneAt(position);
        } catch (org.springframework.web.client.ResourceAccessException e) {
            Log.e(TAG, "removeNumberFromServer: ", e);
            hideProgress();
            dialogs2.showOkDialog(R.string.no_connection);
        } catch (Exception e) {
            Log.e(TAG, "removeNumberFromServer: ", e);
            hideProgress();
            dialogs2.showOkDialog(R.string.error_deleting_phone_number);
        }
    }

    void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        // Skips the update when no adapter is assigned. phoneNumbers must not be null, because
        // isEmpty is called on it.
        if (adapter == null) {
            return;
        }

        adapter.setItems(phoneNumbers);

        if (phoneNumbers.isEmpty()) {
            showEmptyState();
        } else {
            showPhoneList();
        }
    }

    /**
     * Like setPhoneNumbers, this silently does nothing when the adapter is null.
     */
    void removePhoneAt(int position) {
        if (adapter == null) {
            return;
        }

        adapter.removeItem(position);
    }
}
