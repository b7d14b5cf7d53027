/*
 * Builds a BalanceItemView in code by inflating its layout into itself and binding the child view
 * fields. The constructor registers this view as a listener on its own notifier. create then calls
 * onFinishInflate, which inflates once and fires that notifier, and onViewChanged looks up the
 * icon, amount, currency name and expiry views by id. Construct through create, because the plain
 * constructor leaves the fields null.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceItemView_
    extends BalanceItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BalanceItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public static BalanceItemView create(Context context) {
        BalanceItemView_ instance = (BalanceItemView_) new BalanceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // The registry is static, so this instance's notifier is swapped in only long enough to
        // register the listener, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call, such as one from the framework, from inflating the layout
        // again.
        if (!inflated) {
            inflated = true;
            RelativeLayout.inflate(getContext(), R.layout.balance_item_view, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        amount = ((TextView) hasViews.internalFindViewById(R.id.amount));
        currencyName = ((TextView) hasViews.internalFindViewById(R.id.currencyName));
        expiry = ((TextView) hasViews.internalFindViewById(R.id.expiry));
    }

}
