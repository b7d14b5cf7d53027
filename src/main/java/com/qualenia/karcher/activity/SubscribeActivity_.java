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

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.DialogPresenter_;

/**
 * Subclass that fills SubscribeActivity's fields from shared instances and the intent, sets the
 * layout, and listens for "SUBSCRIBE_COMPLETE_ACTION" only while resumed.
 */
public final class SubscribeActivity_ extends SubscribeActivity
    implements g.a.a.c.a_2, g.a.a.c.b_2
{

    private final g.a.a.c.c_2 onViewChangedNotifier_ = new g.a.a.c.c_2();
    private final IntentFilter intentFilter_ = new IntentFilter();
    private final BroadcastReceiver broadcastReceiver_ = new SubscribeReceiver(this);

    public static com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_ intent(Fragment supportFragment) {
        return new com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_(supportFragment);
    }

    /**
     * Runs before super.onCreate, so dialogPresenter and userType are already set when the base
     * onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        dialogPresenter = DialogPresenter_.getInstance_(this);
        readUserType();
        // The action must be in the filter before onResume registers the receiver with it.
        intentFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        g.a.a.c.c_2.a((g.a.a.c.b_2) this);
    }

    /**
     * userType keeps its previous value when the intent has no extras or no "userType" key.
     */
    private void readUserType() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("userType")) {
                userType = bundle_.getInt("userType");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is passed back after super.onCreate, so the object swapped in here is
        // current only during init and the base onCreate.
        g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        g.a.a.c.c_2.a(previousNotifier);
        // This overload calls onViewChanged, so refreshViews runs once the layout exists.
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((g.a.a.c.a_2) this);
    }

    @Override
    public void onViewChanged(g.a.a.c.a_2 hasViews) {
        refreshViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, the mirror of onResume, which registers after
        // super.onResume.
        a.l.a.b_2.a(this).a(broadcastReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        a.l.a.b_2.a(this).a(broadcastReceiver_, intentFilter_);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent's "userType" replaces the old one; without that key the old value stays.
        super.setIntent(newIntent);
        readUserType();
    }

    public static class SubscribeIntentBuilder_
        extends g.a.a.a.a_2<com.qualenia.karcher.activity.SubscribeActivity_.SubscribeIntentBuilder_> {

        private android.app.Fragment fragmentSupport_;
        private Fragment supportFragment;

        public SubscribeIntentBuilder_(Fragment supportFragment) {
            // supportFragment must not be null; a null argument throws NullPointerException here.
            super(supportFragment.getActivity(), SubscribeActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launches through the first one available: support fragment, platform fragment, Activity
         * context with a request code, else plain startActivity, where requestCode is dropped.
         */
        @Override
        public g.a.a.a.f_2 b(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(b, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                    } else {
                        a.startActivity(b, c);
                    }
                }
            }
            return new g.a.a.a.f_2(a);
        }

        /**
         * Stored under "userType", the key readUserType reads.
         */
        public SubscribeActivity_.SubscribeIntentBuilder_ withUserType(int userType) {
            super.a("userType", userType);
            return this;
        }

    }

}
