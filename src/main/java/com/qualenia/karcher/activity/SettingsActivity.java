/*
 * Shows the settings screen as a fragment stack inside R.id.frame, with an account-details
 * fragment pushed above it when loadHeader runs. Each back stack entry is named after a ScreenId,
 * so the top entry's name maps back to a screen for the toolbar title and for what back does. Back
 * closes an open drawer first, finishes from settings, and otherwise defers to the parent's back
 * handling.
 */
package com.qualenia.karcher.activity;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualenia.karcher.R;
import com.qualenia.karcher.ui.AccountDetailsFragment;
import com.qualenia.karcher.ui.ProfileFragment;
import com.qualenia.karcher.ui.SettingsFragment;
import com.qualenia.karcher.ui.SettingsFragment2;

public class SettingsActivity extends NavigationBaseActivity implements FragmentManager.OnBackStackChangedListener{

    /**
     * Screens of this activity; the constant names double as fragment tags and back stack entry
     * names, and each carries its title string resource.
     */
    enum ScreenId {
        SETTINGS(R.string.title_activity_settings),
        ACCOUNT(R.string.account_title);

        final int titleRes;

        ScreenId(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    @Override
    int getNavigationId() {
        return R.id.settings;
    }

    /**
     * executePendingTransactions applies the commit at once, so the back stack and the title
     * listener already see the account entry when this returns.
     */
    void loadHeader() {
        ProfileFragment fragment = AccountDetailsFragment.builder().build();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, fragment, ScreenId.ACCOUNT.name());
        ft.addToBackStack(ScreenId.ACCOUNT.name());
        ft.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    void showSettingsFragment() {
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // A recreated activity gets its settings fragment back from the restored back stack.
        if (getSupportFragmentManager().findFragmentByTag(ScreenId.SETTINGS.name()) != null) {
            return;
        }
        SettingsFragment fragment = SettingsFragment2.builder().build();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, fragment, ScreenId.SETTINGS.name());
        ft.addToBackStack(ScreenId.SETTINGS.name());
        ft.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void openSettings() {
        return;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // valueOf needs the top entry name to match a constant exactly, which holds because both
        // pushes name their entry with ScreenId.name().
        switch (ScreenId.valueOf(currentFragmentName())) {
            case SETTINGS:
                finish();
                break;
            case ACCOUNT:
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        ScreenId id = ScreenId.valueOf(currentFragmentName());
        toolbar.setTitle(getString(id.titleRes));
    }

    /**
     * Needs at least one back stack entry, since an empty stack would ask for index -1.
     */
    private String currentFragmentName() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        return getSupportFragmentManager().getBackStackEntryAt(entryCount - 1).getName();
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(ScreenId.SETTINGS.titleRes);
    }
}
