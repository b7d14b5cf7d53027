/*
 * Sets up the subscription screen around SubscribeActivity. Before the base onCreate runs, it
 * creates the dialog helper, reads the userType extra and prepares a filter for
 * SUBSCRIBE_COMPLETE_ACTION. It then inflates activity_subscribe, and the view-change callback
 * calls showSubscribeFragment. A local broadcast receiver is attached only between onResume and
 * onPause. The nested builder starts this screen from a support Fragment with userType as an
 * extra, so the result returns to that fragment.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscribeActivity_ extends SubscribeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_; onCreate swaps the static notifier to this
     * one so that the registration lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Gets SUBSCRIBE_COMPLETE_ACTION broadcasts once init_ has added that action to intentFilter_,
     * and only while registered in onResume.
     */
    private final BroadcastReceiver broadcastReceiver_ = new SubscribeReceiver(this);

    /**
     * supportFragment must be non-null, because the builder constructor calls getActivity on it.
     */
    public static com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_ intent(Fragment supportFragment) {
        return new com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_(supportFragment);
    }

    /**
     * Runs before super.onCreate, so dialogHelper and userType are already set when the base
     * onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        dialogHelper = DialogPresenter.create(this);
        readUserType();
        intentFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readUserType() {
        // If there are no extras or the key is absent, userType is left unchanged and keeps its
        // previous or default value.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("userType")) {
                userType = bundle_.getInt("userType");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the static notifier that was active before; it is put back after
        // super.onCreate, so registrations made outside this onCreate go to that earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This overload calls onViewChanged, so showSubscribeFragment runs once the layout exists.
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after inflation, so every call runs onViewChanged
        // once more and calls showSubscribeFragment again.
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
    public void onViewChanged(HasViews hasViews) {
        showSubscribeFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so broadcasts are handled
        // only while the screen is in the foreground and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver_, intentFilter_);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads userType so it follows the replacement intent; as in init_, an absent key keeps
        // the current value.
        readUserType();
    }

    public static class SubscribeIntentBuilder_
        extends ActivityIntentBuilder<com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_> {

        private android.app.Fragment fragmentSupport_;
        private Fragment supportFragment;

        public SubscribeIntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), SubscribeActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment sends the result to that fragment's
            // onActivityResult. The later branches fall back to a platform Fragment, then an
            // Activity context, and last to a plain startActivity, which returns no result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public SubscribeActivity_.SubscribeIntentBuilder_ withUserType(int userType) {
            // The key must match the one readUserType looks up.
            super.extra("userType", userType);
            return this;
        }

    }

}
