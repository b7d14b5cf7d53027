/*
 * Base fragment for one wash facility that shows a welcome title and the token balance and signals
 * the host through local broadcasts. setupViews drives the screen: it loads the balance from
 * BalanceService, writes the welcome title, and hides the action button when the facility has no
 * changers. The navigation methods only send intents and hold no reference to whatever receives
 * them.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.util.BalanceService;

import org.parceler.Parcels;

public class FacilityFragment extends Fragment {
    WashFacility facility;
    TextView titleView;
    TextView balanceView;
    Button actionButton;
    BalanceService balanceHelper;
    private CompleteBalanceDto balance;

    public FacilityFragment() {
    }

    void openVirtualChanger() {
        Intent intent = new Intent("SHOW_VIRTUAL_CHANGER");
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
    }

    void goToStep1() {
        Intent intent = new Intent("GO_TO_STEP_1_ACTION");
        // The facility is wrapped with Parceler under the key washFacility, the same key
        // VirtualChangerFragment reads its facility from.
        intent.putExtra("washFacility", Parcels.wrap(this.facility));
        LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
    }

    void showWelcome() {
        // Guards against a detached fragment, where getString has no context to resolve the
        // resource.
        if(this.isAdded()) {
            String title = this.getString(R.string.welocome_to, new Object[]{"", this.facility.getName()});
            this.titleView.setText(title);
        }

    }

    void loadBalance() {
        this.balance = balanceHelper.getBalance(this.facility.getCompany().getId());
        // When BalanceService has no balance for the company, balanceView is left as it was.
        if(this.balance == null) {
            return;
        }
        int tokens = this.balance.getCompanyAndR2WBalance(this.facility.getCompany().getId());
        this.showTokens(tokens);
    }

    void showTokens(int tokens) {
        // Same detached-fragment guard, since getResources also needs an attached context.
        if(this.isAdded()) {
            Resources resources = this.getResources();
            // tokens both picks the plural form and fills the placeholder; in English, 1 selects
            // the singular text with 1 shown and 5 the plural text with 5.
            String text = resources.getQuantityString(R.plurals.you_have_available_tokens, tokens, new Object[]{Integer.valueOf(tokens)});
            this.balanceView.setText(text);
        }

    }

    void setupViews() {
        this.loadBalance();
        this.showWelcome();
        if(this.facility.getChangers().isEmpty()) {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            this.actionButton.setVisibility(View.INVISIBLE);
        }

    }
}
