/*
 * Subclass of ResetPasswordFragment that injects its services, binds its views and moves progress,
 * result and network calls onto the right threads. showProgress, showResetSent and hideProgress
 * post work to the UI thread, and sendResetRequest runs the base request on a background executor.
 * onCreate makes lifecycleHelper the current notifier around initServices and super.onCreate.
 * onViewCreated then fires it, so onViewChanged can look up the views and wire the submit button.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.AuthApiClient;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.Input;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPasswordFragment2 extends ResetPasswordFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private View contentView_;

    // Bridges for PasswordSubmitRunnable and ResetMessageRunnable.
    static void callSuperShowProgress(ResetPasswordFragment2 fragment) {
        fragment.superShowProgress();
    }

    static void callSuperShowResetSent(ResetPasswordFragment2 fragment, String email) {
        fragment.superShowResetSent(email);
    }

    /**
     * The private super calls let the static bridges reach the base methods, which this class's
     * own overrides would otherwise shadow.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superShowResetSent(String email) {
        super.showResetSent(email);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Registration goes to whichever notifier is current, which onCreate has set to
     * lifecycleHelper; the presenter and client are built from the host activity.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        messageDialogs = DialogPresenter.create(getActivity());
        authService = new AuthApiClient(getActivity());
    }

    @Override
    void hideProgress() {
        // Hands the base hideProgress to the UI thread with no delay, so it can be called from the
        // background request.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordFragment2.super.hideProgress();
            }
        }, 0L);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new PasswordSubmitRunnable(this), 0L);
    }

    @Override
    void showResetSent(String email) {
        UiThreadExecutor.runTask("", new ResetMessageRunnable(this, email), 0L);
    }

    @Override
    void sendResetRequest(final String email) {
        // Any throwable from the base request goes to the default uncaught handler instead of
        // ending silently inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordFragment2.super.sendResetRequest(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when contentView_ is unset.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so listeners registered later go
        // to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the reset layout only when the base class returns no view.
        if (null == contentView_) {
            contentView_ = inflater.inflate(R.layout.fragment_reset_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and input references keeps them from pointing at a destroyed
        // hierarchy.
        contentView_ = null;
        emailInput = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button listener is attached only when the view is found, and setupViews runs after
        // emailInput is bound.
        emailInput = (Input) hasViews.internalFindViewById(R.id.emailInput);
        View view = hasViews.internalFindViewById(R.id.resetPassword);
        if (view != null) {
            view.setOnClickListener(new SubmitClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, ResetPasswordFragment> {
        @Override
        public ResetPasswordFragment build() {
            // Builds this subclass so the injected behaviour is used, while typing the result as
            // the base fragment.
            ResetPasswordFragment2 fragment = new ResetPasswordFragment2();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
