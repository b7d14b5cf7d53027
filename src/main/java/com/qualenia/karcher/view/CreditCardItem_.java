/*
 * Builds a plain card row from the item_credit_card layout. The constructor registers this object
 * on its own notifier, onFinishInflate inflates the layout once and fires it, and onViewChanged
 * stores the child views in the parent's fields and attaches a click listener to the container.
 * create performs the inflation right after construction, so the returned row can be passed
 * straight to bind.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditCardItem_
    extends CreditCardItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from adding the layout's children twice.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public CreditCardItem_(Context context) {
        super(context);
        init();
    }

    public static CreditCardItem create(Context context) {
        CreditCardItem_ view = new CreditCardItem_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Registers on this view's notifier only, then restores the previous one so other views
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            RelativeLayout.inflate(getContext(), R.layout.item_credit_card, this);
            viewState.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // These fields must be set before bind runs, since bind writes to cardImage and all three
        // text views.
        cardImage = ((ImageView) hasViews.internalFindViewById(R.id.image));
        numberText = ((TextView) hasViews.internalFindViewById(R.id.ccNumber));
        expiryText = ((TextView) hasViews.internalFindViewById(R.id.cardExpiry));
        holderText = ((TextView) hasViews.internalFindViewById(R.id.fullName));
        radioButton = ((RadioButton) hasViews.internalFindViewById(R.id.radioButton));
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.creditCardItem));
        // Without a creditCardItem view in the layout, the row still shows, but clicks do nothing.
        if (container != null) {
            container.setOnClickListener(new CreditCardItemClickListener(this));
        }
    }

}
