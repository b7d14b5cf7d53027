/*
 * Creates a CampaignSublist in code, inflating its layout into itself and binding the sublist
 * container and title by id through onViewChanged. The constructor registers this view with its
 * own notifier. create then calls onFinishInflate, which inflates only on its first run and fires
 * that notifier. Instances made without create have null fields, so setCampaigns would fail on
 * them.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignSublist_
    extends CampaignSublist
    implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CampaignSublist_(Context context) {
        super(context);
        registerNotifier();
    }

    public static CampaignSublist create(Context context) {
        CampaignSublist_ instance = (CampaignSublist_) new CampaignSublist_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // The static current notifier is replaced just for the registration and then restored, so
        // other views keep their own.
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
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.campaign_sublist, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        sublist = ((LinearLayout) hasViews.internalFindViewById(R.id.sublist));
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
    }

}
