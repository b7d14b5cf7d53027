/*
 * Binds TokensDialogBase to the multiple_buttons_dialog layout and carries its wash box and wash
 * facility in fragment arguments. onCreate registers the fragment with a private notifier and
 * reads the arguments. onCreateView supplies the layout. onViewCreated fires the notifier, so
 * onViewChanged finds the four views, attaches the three click listeners and labels the buttons.
 * The Builder and readArguments must use the same keys, "changer" and "washFacility", or the
 * fields stay null.
 */
package com.qualenia.karcher.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokensDialog extends TokensDialogBase implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering inside init_ while this fragment's notifier is current ties the listener to
        // this fragment; restoring the previous notifier afterwards leaves any outer one
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Arguments are read before super.onCreate, so changer and washFacility are set before any
        // later lifecycle step uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass supplies no view, and it is not attached
        // to the container because the fragment machinery adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.multiple_buttons_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view references lets the destroyed views be released while the fragment
        // instance lives on; they are bound again on the next onViewCreated.
        super.onDestroyView();
        contentView_ = null;
        messageView = null;
        firstButton = null;
        secondButton = null;
        cancelButton = null;
    }

    public static TokensDialog.Builder builder() {
        return new TokensDialog.Builder();
    }

    /**
     * Collects arguments in the builder's bundle; build puts them on a new TokensDialog but
     * returns it typed as the base class.
     */
    public static class Builder extends FragmentBuilder<TokensDialog.Builder, TokensDialogBase> {

        @Override
        public TokensDialogBase build() {
            TokensDialog fragment_ = new TokensDialog();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TokensDialog.Builder setWashBox(WashBox value) {
            // The wash box is stored under "changer", the key readArguments reads it back from.
            args.putParcelable("changer", org.parceler.Parcels.wrap(value));
            return this;
        }

        public TokensDialog.Builder setWashFacility(WashFacility value) {
            args.putParcelable("washFacility", org.parceler.Parcels.wrap(value));
            return this;
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs during onCreate, so it sees the bundle set by Builder.build, or the restored
        // arguments after recreation.
        readArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = (TextView) hasViews.internalFindViewById(R.id.text);
        firstButton = (Button) hasViews.internalFindViewById(R.id.firstBtn);
        secondButton = (Button) hasViews.internalFindViewById(R.id.secondBtn);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.cancelBtn);
        {
            // A button missing from the layout just gets no listener.
            View view = firstButton;
            if (view != null) {
                view.setOnClickListener(new ExchangeClickListener(this));
            }
        }
        {
            View view = secondButton;
            if (view != null) {
                view.setOnClickListener(new BuyTokensClickListener(this));
            }
        }
        {
            View view = cancelButton;
            if (view != null) {
                view.setOnClickListener(new CancelClickListener(this));
            }
        }
        // setupButtons uses the message view and all three buttons without null checks, so the
        // layout must contain text, firstBtn, secondBtn and cancelBtn.
        setupButtons();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier only after the view exists makes internalFindViewById search the
        // inflated layout rather than return null.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so every lookup
        // returns null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the matching field null.
        if (args_ != null) {
            if (args_.containsKey("changer")) {
                changer = (WashBox) org.parceler.Parcels.unwrap(args_.getParcelable("changer"));
            }
            if (args_.containsKey("washFacility")) {
                washFacility = (WashFacility) org.parceler.Parcels.unwrap(args_.getParcelable("washFacility"));
            }
        }
    }
}
