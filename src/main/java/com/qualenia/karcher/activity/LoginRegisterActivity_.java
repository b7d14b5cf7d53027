/*
 * Extends LoginRegisterActivity with generated setup. Before the base onCreate, init_ creates the
 * stores and helpers, reads the shouldGoToLogin extra and runs checkSession. setContentView then
 * triggers onViewChanged, which binds the frame container and asks for the landing screen. The
 * screen-switching methods are overridden to queue the base implementation on the UI thread, and
 * the queued runnables come back through package-level static bridges to private super calls.
 * IntentBuilder_ builds launch intents from a context or a fragment, and its one extra,
 * shouldGoToLogin, has three setter names.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginRegisterActivity_
        extends LoginRegisterActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ runs while this activity's notifier is the current one, so its listener registration
     * goes to onViewChangedNotifier_; the previous notifier is restored before the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies onViewChanged, which binds fragmentContainer and queues
        // showLanding.
        setContentView(R.layout.activity_login_register);
    }

    private void init_(Bundle savedInstanceState) {
        preferences = new UserStore(this);
        sessionStore = new com.qualenia.karcher.net.SettingsStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serverSettings = com.qualenia.karcher.api.net.SharedTestAccountSettings.getInstance(this);
        languageProvider = com.qualenia.karcher.util.AppLocaleManager.create(this);
        // Extras are read before checkSession so that goToLogin is set first. checkSession can
        // start MainActivity_ and finish this activity even before super.onCreate runs.
        readExtras();
        checkSession();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * showLanding here is the queuing override, so the landing fragment is added in a later
     * UI-thread task and not inside setContentView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        fragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.frame);
        showLanding();
    }

    /**
     * Reads the extras again for the new intent; if the intent lacks the shouldGoToLogin key,
     * goToLogin keeps its old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void resetToLogin(int backstackMaxCount) {
        // These overrides queue the base method on the UI thread with no delay. The runnables come
        // back through the static bridges.
        UiThreadExecutor.runTask("", new DeferredIntRunnable(this, backstackMaxCount), 0L);
    }

    @Override
    public void showRegisterStep1() {
        UiThreadExecutor.runTask("", new LoginRegisterStartRunnable(this), 0L);
    }

    @Override
    public void showRegisterStep2() {
        UiThreadExecutor.runTask("", new LoginRegisterSyncRunnable(this), 0L);
    }

    @Override
    public void showRegisterStep3() {
        UiThreadExecutor.runTask("", new LoginRegisterRunnable2(this), 0L);
    }

    @Override
    public void showResetPassword() {
        UiThreadExecutor.runTask("", new LoginRegisterReloadRunnable(this), 0L);
    }

    @Override
    void showLanding() {
        UiThreadExecutor.runTask("", new LoginRegisterRunnable(this), 0L);
    }

    /**
     * Builder for starting from any context; the fragment variant below keeps the fragment so a
     * result goes back to it.
     */
    public static LoginRegisterActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new LoginRegisterActivity_.IntentBuilder_(context);
    }

    public static LoginRegisterActivity_.IntentBuilder_ fragmentIntentBuilder(Fragment fragment) {
        return new LoginRegisterActivity_.IntentBuilder_(fragment);
    }

    /**
     * Static bridges that let the runnables reach the private super methods.
     */
    static void callSuperShowLanding(LoginRegisterActivity_ activity_) {
        activity_.superShowLanding();
    }

    static void callSuperResetToLogin(LoginRegisterActivity_ activity_, int backstackMaxCount) {
        activity_.superResetToLogin(backstackMaxCount);
    }

    static void callSuperShowRegisterStep1(LoginRegisterActivity_ activity_) {
        activity_.superShowRegisterStep1();
    }

    static void callSuperShowRegisterStep2(LoginRegisterActivity_ activity_) {
        activity_.superShowRegisterStep2();
    }

    static void callSuperShowRegisterStep3(LoginRegisterActivity_ activity_) {
        activity_.superShowRegisterStep3();
    }

    static void callSuperShowResetPassword(LoginRegisterActivity_ activity_) {
        activity_.superShowResetPassword();
    }

    /**
     * super.getIntent() is the intent the activity holds now. The key check leaves goToLogin
     * unchanged, false by default, when the extra is missing.
     */
    private void readExtras() {
        Bundle extras_ = super.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shouldGoToLogin")) {
                goToLogin = extras_.getBoolean("shouldGoToLogin");
            }
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LoginRegisterActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, LoginRegisterActivity_.class);
        }

        /**
         * Needs an attached fragment, because the context is taken from getActivity().
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginRegisterActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Writes the boolean extra that readExtras reads in the started activity.
         */
        public LoginRegisterActivity_.IntentBuilder_ shouldGoToLogin(boolean shouldGoToLogin) {
            return super.extra("shouldGoToLogin", shouldGoToLogin);
        }

        /**
         * Splash (terms role) and an expired session both open login through the shouldGoToLogin extra.
         */
        public LoginRegisterActivity_.IntentBuilder_ acceptTerms(boolean acceptTerms) {
            return shouldGoToLogin(acceptTerms);
        }

        /**
         * Another alias that writes the same extra, so whichever of these three setters runs last
         * decides the value.
         */
        public LoginRegisterActivity_.IntentBuilder_ sessionExpired(boolean sessionExpired) {
            return shouldGoToLogin(sessionExpired);
        }

        /**
         * Picks the starter in this order: androidx fragment set by fragmentIntentBuilder, then
         * framework fragment, then an Activity context through ActivityCompat. A non-Activity
         * context starts the activity without a result. The first branch passes no options, so
         * lastOptions only reaches the later branches.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (supportFragment!= null) {
                    supportFragment.startActivityForResult(intent, requestCode, lastOptions);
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

    /**
     * Direct super calls for the bridges; going through the public overrides instead would only
     * queue the work again.
     */
    private void superShowLanding() {
        super.showLanding();
    }

    private void superResetToLogin(int backstackMaxCount) {
        super.resetToLogin(backstackMaxCount);
    }

    private void superShowRegisterStep1() {
        super.showRegisterStep1();
    }

    private void superShowRegisterStep2() {
        super.showRegisterStep2();
    }

    private void superShowRegisterStep3() {
        super.showRegisterStep3();
    }

    private void superShowResetPassword() {
        super.showResetPassword();
    }

}
