/*
 * Builds the deletable card row from the item_credit_card layout and moves its work between
 * threads. Construction registers this object on its own notifier and creates the DialogPresenter
 * used as dialogHelper. onFinishInflate inflates the layout once and fires the notifier, and
 * onViewChanged binds the children, wires the container and delete icon clicks and switches the
 * row to delete mode. removeItem is handed to BackgroundExecutor, while notifyDeletion and
 * showError are posted to the UI thread through UiThreadExecutor.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditCardItemWithDeletion_
    extends CreditCardItemWithDeletion
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;

    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public CreditCardItemWithDeletion_(Context context) {
        super(context);
        init();
    }

    public static CreditCardItemWithDeletion create(Context context) {
        CreditCardItemWithDeletion_ view = new CreditCardItemWithDeletion_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // dialogHelper is set in the constructor, before any inflation or click, so
        // confirmDeletion can use it as soon as the row is shown.
        dialogHelper = DialogPresenter.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each helper reaches the parent's body through a private method, bypassing the overrides
     * below; calling the overridden method instead would only post another task.
     */
    static void callSuperNotifyDeletion(CreditCardItemWithDeletion_ item) {
        item.superNotifyDeletion();
    }

    static void callSuperRemoveItem(CreditCardItemWithDeletion_ item) {
        item.superRemoveItem();
    }

    static void callSuperShowError(CreditCardItemWithDeletion_ item) {
        item.superShowError();
    }

    private void superNotifyDeletion() {
        super.notifyDeletion();
    }

    private void superRemoveItem() {
        super.removeItem();
    }

    private void superShowError() {
        super.showError();
    }

    @Override
    void notifyDeletion() {
        // Posted with no delay so the deletion listener runs on the UI thread even when removal
        // finished on a background thread.
        UiThreadExecutor.runTask("", new CreditCardHideRunnable(this), 0L);
    }

    @Override
    void removeItem() {
        // The repository call runs on a background thread; its success and failure paths call
        // notifyDeletion or showError, which dispatch to the overrides here and post back to the
        // UI thread.
        BackgroundExecutor.execute(new CreditCardSaveRunnable(this, "", 0L, ""));
    }

    @Override
    void showError() {
        UiThreadExecutor.runTask("", new CreditCardShowRunnable(this), 0L);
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
        // Stops a second call from adding the layout's children twice.
        if (!inflated) {
            inflated = true;
            RelativeLayout.inflate(getContext(), R.layout.item_credit_card, this);
            viewState.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        cardImage = ((ImageView) hasViews.internalFindViewById(R.id.image));
        numberText = ((TextView) hasViews.internalFindViewById(R.id.ccNumber));
        expiryText = ((TextView) hasViews.internalFindViewById(R.id.cardExpiry));
        holderText = ((TextView) hasViews.internalFindViewById(R.id.fullName));
        radioButton = ((RadioButton) hasViews.internalFindViewById(R.id.radioButton));
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.creditCardItem));
        deleteIcon = ((ImageView) hasViews.internalFindViewById(R.id.deleteIcon));
        // The null checks let the layout omit either view without a crash; the matching click
        // handling is then absent.
        if (container != null) {
            container.setOnClickListener(new CreditCardEditClickListener(this));
        }
        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(new CreditCardDeleteClickListener(this));
        }
        // Runs after the fields are set because it touches radioButton and deleteIcon, so every
        // row of this class starts in delete mode.
        showDeleteMode();
    }

}
