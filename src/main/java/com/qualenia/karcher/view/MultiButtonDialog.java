/*
 * Dialog fragment with a text and three buttons, whose view lookup and click wiring run through an
 * AndroidAnnotations view notifier. onCreate registers the dialog as a listener on its own
 * notifier, and onCreateView supplies the root view. onViewCreated then fires the notifier, so
 * onViewChanged binds the inherited view fields, attaches the three click listeners and calls
 * configureForSubscribe. onDestroyView drops every view reference, so lookups made after it return
 * null.
 */
package com.qualenia.karcher.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiButtonDialog extends SubscribeRequiredDialog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Fragment builder whose collected args become the new dialog's arguments; build returns the
     * dialog typed as SubscribeRequiredDialog.
     */
    public static class DialogBuilder extends FragmentBuilder<DialogBuilder, SubscribeRequiredDialog> {
        public SubscribeRequiredDialog build() {
            MultiButtonDialog multiButtonDialog = new MultiButtonDialog();
            multiButtonDialog.setArguments(this.args);
            return multiButtonDialog;
        }
    }

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    private void registerCallbacks(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because lookups go through
     * rootView only.
     */
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    public void onCreate(Bundle bundle) {
        // Makes this dialog's notifier the current one so the registration below lands on it, then
        // restores the previous notifier once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerCallbacks(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates multiple_buttons_dialog only when the superclass supplies no view.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.multiple_buttons_dialog, viewGroup, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.titleView = null;
        this.billingButton = null;
        this.secondaryButton = null;
        this.cancelButton = null;
    }

    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.text);
        this.billingButton = (Button) hasViews.internalFindViewById(R.id.firstBtn);
        this.secondaryButton = (Button) hasViews.internalFindViewById(R.id.secondBtn);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.cancelBtn);
        // Each button gets its listener only if it was found. configureForSubscribe runs last, so
        // it sees the bound views.
        Button button = this.billingButton;
        if (button != null) {
            button.setOnClickListener(new FirstButtonClickListener(this));
        }
        Button button2 = this.secondaryButton;
        if (button2 != null) {
            button2.setOnClickListener(new SecondButtonClickListener(this));
        }
        Button button3 = this.cancelButton;
        if (button3 != null) {
            button3.setOnClickListener(new CancelButtonClickListener(this));
        }
        configureForSubscribe();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must follow super.onViewCreated; this call is what triggers onViewChanged.
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }
}
