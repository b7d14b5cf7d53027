/*
 * Concrete redeem fragment for the voucher sheet. onCreate registers it on its own notifier, and
 * onCreateView keeps the parent's view or inflates the voucher layout. onViewCreated triggers
 * onViewChanged, which binds the code input, redeem button and progress bar, wires the button to
 * sendRedeemIntent and calls disableTitle. showRedeemButton and showProgress are moved onto the UI
 * thread, and onDestroyView clears the view references.
 */
package com.qualenia.karcher.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.qualenia.karcher.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherDialog extends RedeemFragment implements HasViews, OnViewChangedListener {
    private View rootView;

    /**
     * Private notifier that this fragment registers on in onCreate and fires from onViewCreated.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();


    public static VoucherDialog.VoucherDialogBuilder builder() {
        return new VoucherDialog.VoucherDialogBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showRedeemButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // VoucherDialog.super reaches the parent method from inside the anonymous
                // Runnable, where a plain super call would target the anonymous class's own
                // parent.
                VoucherDialog.super.showRedeemButton();
            }
        }

                , 0);
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void showProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VoucherDialog.super.showProgress();
            }
        }

                , 0);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this lookup returns null for every id.
        return (rootView == null) ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around registration and the parent onCreate attaches this fragment
        // to viewHelper; whatever notifier was current before is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(R.layout.voucher_dialog, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        codeInput = null;
        redeemButton = null;
        // Clearing these lets the destroyed view tree be collected while the fragment stays alive.
        progressBar = null;
    }

    public void onViewChanged(HasViews hasViews) {
        codeInput = (Input) hasViews.internalFindViewById(R.id.voucherField);
        redeemButton = (Button) hasViews.internalFindViewById(R.id.submitBtn);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        // No listener is set when the layout lacks the submit button id.
        if (redeemButton != null) {
            redeemButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    sendRedeemIntent();
                }
            });
        }
        disableTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static class VoucherDialogBuilder extends FragmentBuilder<VoucherDialog.VoucherDialogBuilder, RedeemFragment> {

        /**
         * The builder defines no argument setters, so the fragment gets only what the base
         * builder's bundle holds.
         */
        public RedeemFragment build() {
            VoucherDialog fragment_ = new VoucherDialog();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
