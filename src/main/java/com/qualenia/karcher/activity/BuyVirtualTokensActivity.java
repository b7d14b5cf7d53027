/*
 * Hosts the virtual-token purchase as two fragment steps in R.id.frame: a changer list chosen from
 * washFacility, then a processing step for one changer id. When washBox is already known, the list
 * is skipped and processing starts with the box's id. backAllowed decides whether Back closes the
 * screen; showing processing turns it off and setBackAllowed turns it back on.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.qualenia.karcher.R;
import com.qualenia.karcher.ui.ChangerListFragment;
import com.qualenia.karcher.ui.ProcessingFragment2;
import com.qualenia.karcher.ui.VirtualChangerFragment2;
import com.qualenia.karcher.ui.VirtualChangerFragment;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.DialogHelper;

public class BuyVirtualTokensActivity extends BaseActivity {

    DialogHelper utilityHelper;

    WashFacility washFacility;

    WashBox washBox;


    /**
     * Starts true so that Back closes the screen while the changer list is showing.
     */
    private boolean backAllowed = true;

    void showChangerFragment() {
        // With a box already chosen, the list is never added and the result code is left
        // unchanged.
        if (washBox != null) {
            showProcessingFragment(washBox.getId());
            return;
        }

        // Set before the list is shown, so leaving the screen now reports RESULT_CANCELED unless a
        // later step sets another result.
        setResult(Activity.RESULT_CANCELED);
        // The tag check keeps a repeat call, such as when the content is set again, from stacking
        // a second list.
        if (getSupportFragmentManager().findFragmentByTag("VIRTUAL_CHANGER_FRAGMENT_TAG") != null) {
            return;
        }
        VirtualChangerFragment.Builder builder = VirtualChangerFragment.builder();
        builder.setFacility(washFacility);
        ChangerListFragment changerListFragment = builder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, changerListFragment,
                "VIRTUAL_CHANGER_FRAGMENT_TAG");
        transaction.commit();
    }

    void startTokenPurchase(long changerId) {
        showProcessingFragment(changerId);
    }

    void showProcessingFragment(long changerId) {
        // Cleared before the fragment is added, so Back is ignored from this point until
        // setBackAllowed(true) is called.
        backAllowed = false;
        ProcessingFragment2.ProcessingFragmentBuilder builder = ProcessingFragment2.builder();
        builder.changerId(changerId);
        VirtualChangerFragment2 processingFragment = builder.build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, processingFragment, "PROCESSING");
        // On the back stack under PROCESSING, though onBackPressed below never pops it.
        transaction.addToBackStack("PROCESSING");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When back is blocked, nothing happens at all: super.onBackPressed is not called, so the
        // back stack is not popped either.
        if (backAllowed) {
            finish();
        }
    }

    void setBackAllowed(boolean shouldAllowBack) {
        backAllowed = shouldAllowBack;
    }
}
