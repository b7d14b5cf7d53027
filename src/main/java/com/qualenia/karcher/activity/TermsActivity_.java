package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.TermsApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler_;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.AppLocaleManager_;
import com.qualenia.karcher.util.DialogPresenter_;

/**
 * Subclass that injects TermsActivity's collaborators and moves acceptTerms onto a background
 * thread and the progress and finish calls onto posted tasks.
 */
public final class TermsActivity_ extends TermsActivity
    implements g.a.a.c.a_2, g.a.a.c.b_2
{

    private final g.a.a.c.c_2 onViewChangedNotifier_ = new g.a.a.c.c_2();

    public static com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ intent(Context context) {
        return new com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_(context);
    }

    public static com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ intent(Fragment supportFragment) {
        return new com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_(supportFragment);
    }

    /**
     * applyLanguage uses dataLoader, tracker, languageStore and localeSource, so it must stay
     * after all of them are assigned; all of this runs before super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        localeSource = new UserStore(this);
        dataStore = new SettingsStore(this);
        g.a.a.c.c_2.a((g.a.a.c.b_2) this);
        helper = DialogPresenter_.getInstance_(this);
        tracker = MainThreadErrorHandler_.getInstance_(this);
        languageStore = AppLocaleManager_.getInstance_(this);
        readIntentExtras();
        dataLoader = new TermsApiClient(this);
        applyLanguage();
    }

    // Let the posted tasks reach the superclass implementations.
    static void accessFinishAccepted(TermsActivity_ activity) {
        activity.superFinishAccepted();
    }

    static void accessShowProgress(TermsActivity_ activity) {
        activity.superShowProgress();
    }

    static void accessHideProgress(TermsActivity_ activity) {
        activity.superHideProgress();
    }

    static void accessAcceptTerms(TermsActivity_ activity) {
        activity.superAcceptTerms();
    }

    /**
     * url and showAccept keep their previous values when absent; url stays null if no caller ever
     * set it.
     */
    private void readIntentExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ == null) {
            return;
        }
        if (bundle_.containsKey("url")) {
            this.url = bundle_.getString("url");
        }
        if (bundle_.containsKey("showAccept")) {
            this.showAccept = bundle_.getBoolean("showAccept");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is passed back after super.onCreate, so the swap lasts only for init
        // and the base onCreate.
        g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        g.a.a.c.c_2.a(previousNotifier);
        // Calls onViewChanged, which binds the views and calls loadPage.
        setContentView(R.layout.activity_terms);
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
        // A layout without one of these ids leaves that field null; listeners are attached only to
        // buttons that were found.
        this.webView = hasViews.internalFindViewById(R.id.webView);
        this.closeButton = hasViews.internalFindViewById(R.id.close);
        this.acceptButton = hasViews.internalFindViewById(R.id.accept);
        if (closeButton!= null) {
            closeButton.setOnClickListener(new TermsClickListener(this));
        }
        if (acceptButton!= null) {
            acceptButton.setOnClickListener(new TermsButtonListener(this));
        }
        loadPage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are re-read, but the page is not reloaded here.
        readIntentExtras();
    }

    // Runs on a background thread.
    @Override
    void acceptTerms() {
        // The base acceptTerms runs inside TermsAcceptTask; its finishAccepted call is posted back
        // through the override below.
        g.a.a.b_2.a(new TermsAcceptTask(this, "", 0L, ""));
    }

    // The following are posted to the UI thread.
    @Override
    void finishAccepted() {
        g.a.a.d_2.a("", new TermsFinishRunnable(this), 0L);
    }

    @Override
    void hideProgress() {
        g.a.a.d_2.a("", new TermsHideProgressRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        g.a.a.d_2.a("", new TermsShowProgressRunnable(this), 0L);
    }

    public static class TermsIntentBuilder_
        extends g.a.a.a.a_2<com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_> {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        /**
         * withUrl and withShowAccept write the keys readIntentExtras reads.
         */
        public TermsIntentBuilder_(Context context) {
            super(context, TermsActivity_.class);
        }

        public TermsIntentBuilder_(Fragment supportFragment) {
            // supportFragment must not be null; a null argument throws NullPointerException here.
            super(supportFragment.getActivity(), TermsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ withUrl(String url_) {
            super.a("url", url_);
            return this;
        }

        public com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ withShowAccept(boolean showAccept_) {
            super.a("showAccept", showAccept_);
            return this;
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
                if (fragment!= null) {
                    fragment.startActivityForResult(b, requestCode, c);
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

    }

    /**
     * Posted tasks must call these, not the overridden names: calling finishAccepted again would
     * only post another task and never reach the base code.
     */
    private void superFinishAccepted() {
        super.finishAccepted();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superAcceptTerms() {
        super.acceptTerms();
    }

}
