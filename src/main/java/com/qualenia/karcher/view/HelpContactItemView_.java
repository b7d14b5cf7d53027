/*
 * Adds inflation, view binding, a click handler and UI-thread toasts to HelpContactItemView. build
 * inflates the help_contact_item layout through onFinishInflate, and onViewChanged binds the text
 * and icon. It also attaches a click listener to the whole item when that child exists. showToast
 * is redirected so the toast is queued on the UI thread, while the base implementation stays
 * reachable through superShowToast.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpContactItemView_ extends HelpContactItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public HelpContactItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Calls onFinishInflate by hand because the view is made in code, not inflated from XML;
     * create depends on the bound fields afterwards.
     */
    public static HelpContactItemView build(Context context) {
        HelpContactItemView_ instance = new HelpContactItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Static bridge that lets package classes reach the private superShowToast.
     */
    static void callSuperShowToast(HelpContactItemView_ view, int messageResource) {
        view.superShowToast(messageResource);
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    void showToast(int messageRerource) {
        // Instead of showing the toast directly, hands a runnable holding this view and the
        // resource id to UiThreadExecutor with an empty id and zero delay.
        UiThreadExecutor.runTask("", new HelpContactItemPositionRunnable(this, messageRerource), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            RelativeLayout.inflate(getContext(), R.layout.help_contact_item, this);
            viewTracker.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        bigText = (TextView) view.internalFindViewById(R.id.bigText);
        icon = (ImageView) view.internalFindViewById(R.id.icon);
        {
            // The click target is optional; when R.id.wholeItem is missing, no listener is set and
            // taps do nothing.
            View view_wholeItem = view.internalFindViewById(R.id.wholeItem);
            if (view_wholeItem!= null) {
                view_wholeItem.setOnClickListener(new HelpContactItemClickListener(this));
            }
        }
    }

    /**
     * Runs the base showToast, which makes and shows the Toast itself.
     */
    private void superShowToast(int messageResource) {
        super.showToast(messageResource);
    }

}
