/*
 * Token amount screen for a chosen wash box and facility, built on TokenAmountFragment. The
 * Builder stores both objects as Parceler-wrapped arguments; onCreate unwraps them and creates the
 * dialog and balance services while this fragment's own view notifier is installed. Once the view
 * exists, onViewChanged binds the amount picker, labels and confirm button, attaches the confirm
 * click handler and calls updateHeader. Loading of amounts is queued on the BackgroundExecutor and
 * picker setup is posted to the main thread; the private super* methods run the superclass
 * versions.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.CachedBalanceService;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class WashTokensFragment extends TokenAmountFragment implements HasViews,
        OnViewChangedListener {
    /**
     * Holds the layout returned from onCreateView until onDestroyView; internalFindViewById
     * returns null while it is null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Missing arguments, or a missing key, leave washBox or washFacility as they were.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("washBox")) {
                // Parcels.unwrap reverses the Parcels.wrap applied by the Builder, so the keys
                // here must match the Builder's keys exactly.
                washBox = Parcels.unwrap(args.getParcelable("washBox"));
            }
            if (args.containsKey("washFacility")) {
                washFacility = Parcels.unwrap(args.getParcelable("washFacility"));
            }
        }
    }

    // Entry points for the posted tasks to run the inherited implementations.
    static void callSuperLoadAvailableAmounts(WashTokensFragment fragment) {
        fragment.superLoadAvailableAmounts();
    }

    static void callSuperSetupAmountPicker(WashTokensFragment fragment, double defaultValue) {
        fragment.superSetupAmountPicker(defaultValue);
    }

    public static WashTokensFragment.Builder builder() {
        return new WashTokensFragment.Builder();
    }

    private void initServices(Bundle savedInstanceState) {
        // Registration happens while viewBinder is the current notifier, which attaches this
        // fragment to it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate runs, so washBox and washFacility are already
        // set by then.
        readArguments();
        dialogs = DialogPresenter.create(getActivity());
        balanceProvider = CachedBalanceService.create(getActivity());
    }

    @Override
    void loadAvailableAmounts() {
        // The load runs on a background thread instead of the caller's thread.
        BackgroundExecutor.execute(new PaymentRetryTask(this, "", 0L, ""));
    }

    @Override
    void setupAmountPicker(double default_value) {
        // default_value is carried by the posted runnable and applied on the main thread, so a
        // background thread can request picker setup.
        UiThreadExecutor.runTask("", new DeferredAmountRunnable(this, default_value), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewBinder for the registration in initServices; the previous notifier is
        // restored once onCreate finishes.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; fragment_wash_step2 is inflated only when
        // none is returned.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wash_step2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference after the superclass teardown; onViewChanged assigns them
        // again for a new view.
        rootView = null;
        amountPicker = null;
        boxLabel = null;
        confirmButton = null;
        instructionsText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id.
        amountPicker = hasViews.internalFindViewById(R.id.numberPickerTokens);
        boxLabel = hasViews.internalFindViewById(R.id.valueDurationTitle);
        confirmButton = hasViews.internalFindViewById(R.id.insertTokens);
        instructionsText = hasViews.internalFindViewById(R.id.insertText);
        // The confirm click handler is attached only when the layout contains insertTokens.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ReActionClickListener(this));
        }
        // Runs after all four views are bound, and after onCreate has already read the arguments.
        updateHeader();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the superclass has handled the new view.
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Builds a WashTokensFragment with the collected arguments, returned as its
     * TokenAmountFragment base type.
     */
    public static class Builder extends FragmentBuilder<WashTokensFragment.Builder, TokenAmountFragment> {
        public TokenAmountFragment build() {
            WashTokensFragment fragment = new WashTokensFragment();
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * Wrapped with Parcels so the model fits in the argument Bundle; readArguments unwraps it
         * under the same washBox key.
         */
        public WashTokensFragment.Builder washBox(WashBox washBox) {
            args.putParcelable("washBox", Parcels.wrap(washBox));
            return this;
        }


        /**
         * Stored under washFacility, the same key that readArguments checks before unwrapping.
         */
        public WashTokensFragment.Builder washFacility(WashFacility washFacility) {
            args.putParcelable("washFacility", Parcels.wrap(washFacility));
            return this;
        }
    }

    /**
     * Reached only through callSuperLoadAvailableAmounts, because this class's own
     * loadAvailableAmounts override only queues a task.
     */
    private void superLoadAvailableAmounts() {
        super.loadAvailableAmounts();
    }

    /**
     * Reached only through callSuperSetupAmountPicker, because this class's own setupAmountPicker
     * override only posts a runnable.
     */
    private void superSetupAmountPicker(double defaultValue) {
        super.setupAmountPicker(defaultValue);
    }
}
