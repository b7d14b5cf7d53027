/*
 * Sets up TermsActivity. Before the base onCreate runs, init_ creates the stores, the error
 * handler, the locale manager and the terms API client, reads url and showAccept from the intent,
 * and applies the language. Inflating activity_terms fires onViewChanged, which binds the WebView
 * and both buttons and then calls loadPage. acceptTerms is moved to a background thread, and
 * finishAccepted and the progress methods are posted to the UI thread. The static access methods
 * and private super wrappers let those tasks run the base versions. The nested builder starts the
 * screen from a Context or a support Fragment.
 */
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
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TermsActivity_ extends TermsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ intent(Context context) {
        return new com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_(context);
    }

    public static com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ intent(Fragment supportFragment) {
        return new com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Order matters here: applyLanguage at the end uses dataLoader, tracker, languageStore and
        // localeSource, so all of them must be assigned before it.
        localeSource = new UserStore(this);
        dataStore = new SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        helper = DialogPresenter.create(this);
        tracker = MainThreadErrorHandler.create(this);
        languageStore = AppLocaleManager.create(this);
        readIntentExtras();
        dataLoader = new TermsApiClient(this);
        applyLanguage();
    }

    // Let the posted tasks reach the superclass implementations.
    static void accessFinishAccepted(TermsActivity_ activity) {
        // These go through the private super wrappers, not the public methods. The public methods
        // are overridden below to post a task, so calling one of them from inside that task would
        // just post another task.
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

    private void readIntentExtras() {
        Bundle bundle_ = getIntent().getExtras();
        // Without extras, url stays null and showAccept stays false. Each key is read only when
        // present, so a missing key keeps the current value.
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
        // Swapping in this activity's notifier makes the registration in init_ land on
        // onViewChangedNotifier_; the previous notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, so loadPage runs as soon as the views are bound.
        setContentView(R.layout.activity_terms);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The buttons get listeners only if they are found, but loadPage uses webView and
        // acceptButton without checks, so the layout must contain both the webView and accept ids.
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
        // Re-reads url and showAccept for the new intent; the page is not reloaded here.
        readIntentExtras();
    }

    // Runs on a background thread.
    @Override
    void acceptTerms() {
        // The base version calls dataLoader.acceptTerms away from the main thread and then calls
        // finishAccepted, which this class posts back to the UI thread.
        BackgroundExecutor.execute(new TermsActivityLoadTask(this, "", 0L, ""));
    }

    // The following are posted to the UI thread.
    @Override
    void finishAccepted() {
        // Posting means setResult and finish run on the UI thread, even when they are reached from
        // the background accept task.
        UiThreadExecutor.runTask("", new TermsRunnable(this), 0L);
    }

    @Override
    void hideProgress() {
        UiThreadExecutor.runTask("", new TermsActivityTask(this), 0L);
    }

    @Override
    void showProgress() {
        // Because showProgress is posted, loadPage goes on to set the client and load the URL
        // before the dialog actually appears.
        UiThreadExecutor.runTask("", new TermsActivityRefresher(this), 0L);
    }

    public static class TermsIntentBuilder_
        extends ActivityIntentBuilder<com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_> {

        private android.app.Fragment fragment;
        private Fragment supportFragment;

        public TermsIntentBuilder_(Context context) {
            // A Context start leaves supportFragment null, so startForResult falls through to the
            // Activity or plain Context branch.
            super(context, TermsActivity_.class);
        }

        public TermsIntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), TermsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ withUrl(String url_) {
            super.extra("url", url_);
            return this;
        }

        public com.qualenia.karcher.activity.TermsActivity_.TermsIntentBuilder_ withShowAccept(boolean showAccept_) {
            super.extra("showAccept", showAccept_);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in order: support Fragment, platform Fragment, Activity context,
            // then any Context. In that last branch startActivity is used and requestCode is not
            // passed on.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

    }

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
