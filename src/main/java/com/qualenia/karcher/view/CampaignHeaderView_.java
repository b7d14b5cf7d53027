/*
 * Creates a CampaignHeaderView in code, inflating its header layout into itself and binding the
 * background, description and follow button by id. The constructor hooks this view to a private
 * notifier. create then runs onFinishInflate, which inflates once and fires the notifier so
 * onViewChanged fills the fields. Use create rather than the constructor alone, or setFollowed
 * meets null fields.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignHeaderView_
    extends CampaignHeaderView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CampaignHeaderView_(Context context) {
        super(context);
        registerNotifier();
    }

    public static CampaignHeaderView create(Context context) {
        CampaignHeaderView_ instance = (CampaignHeaderView_) new CampaignHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // Briefly installs this view's notifier as the static current one so the registration
        // lands on it, then puts the earlier notifier back.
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
        // Guards against inflating twice when the framework also calls this method.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.view_campaign_header, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        background = ((LinearLayout) hasViews.internalFindViewById(R.id.background));
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        followButton = ((Button) hasViews.internalFindViewById(R.id.followButton));
    }

}
