/*
 * Binds the processing screen of VirtualChangerFragment2 and moves its work onto the right
 * threads. Each UI-state override posts a matching runnable to UiThreadExecutor with no delay,
 * while startSession and checkStatus post tasks to BackgroundExecutor; the static access bridges
 * and private super methods let those helpers reach the base-class implementations. onCreate makes
 * injector the current notifier while initialize registers this fragment, reads the changerId
 * argument and creates the SessionRestClient. onViewCreated then fires onViewChanged, which looks
 * up the views, attaches the retry and done listeners and shows the processing state;
 * onDestroyView drops every view reference.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.SessionRestClient;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProcessingFragment2 extends VirtualChangerFragment2 implements HasViews, OnViewChangedListener {
    /**
     * Root of the inflated layout, set in onCreateView and cleared in onDestroyView; view lookups
     * return null while it is null.
     */
    private View rootView;
    private final OnViewChangedNotifier injector;

    public ProcessingFragment2() {
        this.injector = new OnViewChangedNotifier();
    }

    private void readChangerId() {
        final Bundle arguments = this.getArguments();
        if (arguments != null && arguments.containsKey("changerId")) {
            // userId changes only when the key is present; without it the base class value stays.
            super.userId = arguments.getLong("changerId");
        }
    }

    /**
     * Each access bridge reaches a private super method that calls the base implementation
     * directly; calling the override instead would only post another task.
     */
    static void accessStartProgress(final ProcessingFragment2 fragment) {
        fragment.superStartProgress();
    }

    static void accessShowError(final ProcessingFragment2 fragment, final int n) {
        fragment.superShowError(n);
    }

    static void accessResetProgress(final ProcessingFragment2 fragment) {
        fragment.superResetProgress();
    }

    public static ProcessingFragmentBuilder builder() {
        return new ProcessingFragmentBuilder();
    }

    static void accessPauseProgress(final ProcessingFragment2 fragment) {
        fragment.superPauseProgress();
    }

    static void accessShowSuccess(final ProcessingFragment2 fragment) {
        fragment.superShowSuccess();
    }

    static void accessResetToProcessing(final ProcessingFragment2 fragment) {
        fragment.superResetToProcessing();
    }

    static void accessStartSession(final ProcessingFragment2 fragment) {
        fragment.superStartSession();
    }

    private void initialize(final Bundle bundle) {
        // Registers with the notifier made current in onCreate, which is injector, so
        // notifyViewChanged later reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readChangerId();
        this.sessionService = new SessionRestClient(this.getActivity());
    }

    static void accessCheckStatus(final ProcessingFragment2 fragment) {
        fragment.superCheckStatus();
    }

    @Override
    void pauseProgress() {
        // Posted to the UI thread with an empty id and zero delay; the same holds for the other
        // UI-state overrides below.
        UiThreadExecutor.runTask("", new ChangerPauseProgressRunnable(this), 0L);
    }

    @Override
    public void startProgress() {
        UiThreadExecutor.runTask("", new ChangerStartProgressRunnable(this), 0L);
    }

    @Override
    void resetToProcessing() {
        UiThreadExecutor.runTask("", new ChangerResetToProcessingRunnable(this), 0L);
    }

    @Override
    void resetProgress() {
        UiThreadExecutor.runTask("", new ChangerResetProgressRunnable(this), 0L);
    }

    @Override
    void showSuccess() {
        UiThreadExecutor.runTask("", new ChangerShowSuccessRunnable(this), 0L);
    }

    @Override
    void startSession() {
        // Session start runs on a background thread rather than on the caller's thread.
        BackgroundExecutor.execute(new ChangerStartSessionTask(this, "", 0L, ""));
    }

    @Override
    void showError(final int n) {
        UiThreadExecutor.runTask("", new ChangerShowErrorRunnable(this, n), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(final int n) {
        final View rootView = this.rootView;
        if (rootView == null) {
            return null;
        }
        return (T)rootView.findViewById(n);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // The previous notifier is swapped back after super.onCreate, so only registrations made
        // during initialize and the base onCreate go to injector.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // A view from the base class wins; fragment_processing is inflated only when it returns
        // null.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_processing, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Clearing the bound views keeps the destroyed hierarchy from being held; code using them
        // after this point sees null.
        this.progressCircle = null;
        this.fab = null;
        this.statusText = null;
        this.titleText = null;
        this.detailsLayout = null;
        this.tryAgainButton = null;
        this.secondaryButton = null;
        this.doneButton = null;
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Any id missing from the layout leaves its field null; the null checks below then skip
        // attaching that button's listener.
        this.progressCircle = hasViews.internalFindViewById(R.id.progressBarCircle);
        this.fab = hasViews.internalFindViewById(R.id.progressBarFAB);
        this.statusText = hasViews.internalFindViewById(R.id.description);
        this.titleText = hasViews.internalFindViewById(R.id.title);
        this.detailsLayout = hasViews.internalFindViewById(R.id.details);
        this.tryAgainButton = hasViews.internalFindViewById(R.id.continueButton);
        this.secondaryButton = hasViews.internalFindViewById(R.id.finishButton);
        this.doneButton = hasViews.internalFindViewById(R.id.insertMore);
        final Button tryAgainButton = this.tryAgainButton;
        if (tryAgainButton != null) {
            tryAgainButton.setOnClickListener((View.OnClickListener)new ChangerRetryClickListener(this));
        }
        final Button doneButton = this.doneButton;
        if (doneButton != null) {
            doneButton.setOnClickListener((View.OnClickListener)new ChangerDoneClickListener(this));
        }
        // Runs last so the processing state is shown on views that are already bound.
        this.showProcessingState();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged through injector only after the base view setup has run.
        this.injector.notifyViewChanged((HasViews)this);
    }

    @Override
    void checkStatus() {
        // Runs off the UI thread, passing ChangerCheckStatusTask 2000L and the "checkStatus" key.
        BackgroundExecutor.execute(new ChangerCheckStatusTask(this, "", 2000L, "checkStatus"));
    }

    public static class ProcessingFragmentBuilder extends FragmentBuilder<ProcessingFragmentBuilder, VirtualChangerFragment2>
    {
        @Override
        public VirtualChangerFragment2 build() {
            final ProcessingFragment2 processingFragment2 = new ProcessingFragment2();
            processingFragment2.setArguments(this.args);
            return processingFragment2;
        }

        public ProcessingFragmentBuilder changerId(final long value) {
            // Uses the same changerId key that readChangerId looks for.
            this.args.putLong("changerId", value);
            return this;
        }
    }

    private void superStartProgress() {
        super.startProgress();
    }

    private void superShowError(final int n) {
        super.showError(n);
    }

    private void superResetProgress() {
        super.resetProgress();
    }

    private void superPauseProgress() {
        super.pauseProgress();
    }

    private void superShowSuccess() {
        super.showSuccess();
    }

    private void superResetToProcessing() {
        super.resetToProcessing();
    }

    private void superStartSession() {
        super.startSession();
    }

    private void superCheckStatus() {
        super.checkStatus();
    }
}
