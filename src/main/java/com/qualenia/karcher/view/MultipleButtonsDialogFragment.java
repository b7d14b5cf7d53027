/*
 * Concrete fragment for the multiple-button sheet. onCreate registers it on a private notifier and
 * reads showChanger from the arguments. onCreateView keeps the parent's view or inflates the sheet
 * layout. onViewCreated fires the notifier, whose onViewChanged looks up the views, wires each
 * button to its action and calls updateButtons. onDestroyView clears every view reference, and
 * FragmentBuilder_ is how callers pass showChanger in.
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

public final class MultipleButtonsDialogFragment extends MultipleButtonsDialog implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * showChanger keeps its current value, false on a fresh instance, when there are no arguments
     * or the key is absent.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("showChanger")) {
                showChanger = args.getBoolean("showChanger");
            }
        }
    }


    public static MultipleButtonsDialogFragment.FragmentBuilder_ builder() {
        return new MultipleButtonsDialogFragment.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null while contentView_ is null, that is before onCreateView or after
        // onDestroyView, so lookups made then bind null fields.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is current only while init_ and the parent onCreate run, so this
        // fragment registers on its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container.
            contentView_ = inflater.inflate(R.layout.multiple_buttons_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and button references lets the destroyed view hierarchy be freed while
        // the fragment itself lives on.
        contentView_ = null;
        text = null;
        firstButton = null;
        secondButton = null;
        cancelButton = null;
        fourthButton = null;
    }

    public void onViewChanged(HasViews hasViews) {
        text = (TextView) hasViews.internalFindViewById(R.id.text);
        firstButton = (Button) hasViews.internalFindViewById(R.id.firstBtn);
        secondButton = (Button) hasViews.internalFindViewById(R.id.secondBtn);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.cancelBtn);
        fourthButton = (Button) hasViews.internalFindViewById(R.id.fourthBtn);
        // Each listener is set only when its view exists in the inflated layout.
        if (firstButton != null) {
            firstButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openBuyTokensActivity();
                }
            });
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    openVoucherActivity();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }
        if (fourthButton != null) {
            fourthButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    buyVirtualTokens();
                }
            });
        }
        updateButtons();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the content view exists and the parent has set it up,
        // because the lookups in onViewChanged need a non-null content view.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MultipleButtonsDialog> {
        public MultipleButtonsDialog build() {
            MultipleButtonsDialogFragment fragment_ = new MultipleButtonsDialogFragment();
            // args is the builder's bundle, and readArguments reads it back in onCreate. Example:
            // builder().showChanger(true).build() gives showChanger true, so updateButtons shows
            // the fourth button.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ showChanger(boolean showChanger) {
            args.putBoolean("showChanger", showChanger);
            return this;
        }
    }
}
