/*
 * Sets up the virtual-token screen: reads the wash facility and box from the launch intent,
 * registers two local receivers and posts the processing step to the main thread. onCreate runs
 * init_ before the parent's onCreate, so the extras are unwrapped and the receivers registered
 * before the content is set. Setting the content then calls onViewChanged, which picks the first
 * fragment. CHANGER_CLICKED broadcasts go to the changer receiver and
 * BUY_VIRTUAL_TOKENS_TOGGLE_BACK to the back receiver, both unregistered in onDestroy. Builder
 * puts the facility and box into the intent under the same keys that injectExtras_ reads.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BuyVirtualTokensActivity_ extends BuyVirtualTokensActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only during init_, so this activity's onViewChanged is registered on it and
     * runs whenever one of the setContentView overrides runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter changerFilter_ = new IntentFilter();
    private final BroadcastReceiver changerReceiver_ = new BuyVirtualTokensChangerReceiver(this);
    private final IntentFilter backFilter_ = new IntentFilter();
    private final BroadcastReceiver backReceiver_ = new BuyVirtualTokensBackReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_buy_virtual_tokens);
    }

    private void init_(Bundle savedInstanceState) {
        // The dialog helper is created before the extras are read and before any fragment is
        // shown.
        utilityHelper = DialogPresenter.create(this);
        // Extras are read before super.onCreate and setContentView, so washFacility and washBox
        // are in place when onViewChanged calls showChangerFragment.
        injectExtras_();
        changerFilter_.addAction("CHANGER_CLICKED");
        backFilter_.addAction("BUY_VIRTUAL_TOKENS_TOGGLE_BACK");
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(changerReceiver_, changerFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(backReceiver_, backFilter_);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras both fields stay as they were, null on first creation, and
        // showChangerFragment then builds the list with a null facility.
        if (extras_!= null) {
            if (extras_.containsKey("washFacility")) {
                // Parcels.unwrap turns the wrapped parcelable back into the model; the keys match
                // those written by withWashFacility and withWashBox.
                washFacility = ((WashFacility) Parcels.unwrap(extras_.getParcelable("washFacility")));
            }
            if (extras_.containsKey("changer")) {
                washBox = ((WashBox) Parcels.unwrap(extras_.getParcelable("changer")));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so neither receiver can reach the activity during
        // teardown.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changerReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(backReceiver_);
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs again each time the content is set; the tag check in showChangerFragment stops a
        // second list, but a known washBox posts another processing step each time.
        showChangerFragment();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent. A key missing from it leaves the old field
        // value in place rather than clearing it.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static BuyVirtualTokensActivity_.Builder builder(Context context) {
        return new BuyVirtualTokensActivity_.Builder(context);
    }

    /**
     * The fragment constructor routes startForResult through that fragment, so the result comes
     * back to the fragment instead of its activity.
     */
    public static BuyVirtualTokensActivity_.Builder builder(Fragment fragment) {
        return new BuyVirtualTokensActivity_.Builder(fragment);
    }

    @Override
    void showProcessingFragment(long changerId) {
        // Posts to the main-thread queue, so showChangerFragment and startTokenPurchase return
        // before the processing fragment is added and before backAllowed turns false.
        UiThreadExecutor.runTask("", new BuyVirtualTokensRunnable(this, changerId), 0L);
    }

    // Entry point for the runnable of this package to reach the original implementation.
    static void callSuperShowProcessingFragment(BuyVirtualTokensActivity_ activity, long changerId) {
        activity.superShowProcessingFragment(changerId);
    }

    public static class Builder
        extends ActivityIntentBuilder<BuyVirtualTokensActivity_.Builder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public Builder(Context context) {
            super(context, BuyVirtualTokensActivity_.class);
        }

        public Builder(Fragment fragment) {
            // The fragment's activity is the context used to build the intent; fragmentSupport_ is
            // kept for starting it.
            super(fragment.getActivity(), BuyVirtualTokensActivity_.class);
            fragmentSupport_ = fragment;
        }

        public BuyVirtualTokensActivity_.Builder withWashBox(WashBox changer) {
            // Written under changer, the key injectExtras_ reads into washBox; a box present here
            // makes the screen skip the changer list.
            return ((BuyVirtualTokensActivity_.Builder) super.extra("changer", Parcels.wrap(changer)));
        }

        public BuyVirtualTokensActivity_.Builder withWashFacility(WashFacility facility) {
            return ((BuyVirtualTokensActivity_.Builder) super.extra("washFacility", Parcels.wrap(facility)));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the context, and
            // starts the activity from the first match.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start with no result, so
                        // requestCode has no effect there.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    private void superShowProcessingFragment(long changerId) {
        // Calling the parent method directly skips the posting override; calling
        // showProcessingFragment here would post again instead of adding the fragment.
        super.showProcessingFragment(changerId);
    }

}
