/*
 * Builds a CampaignView whose child views come from the view_campaign layout. The constructor
 * registers this object as listener on its own notifier, onFinishInflate inflates the layout once
 * and fires that notifier, and onViewChanged then looks up the children by id and stores them in
 * the inherited fields. The static create method runs that inflation right after construction, so
 * a view built in code has its children bound before it is returned.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignView_
    extends CampaignView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout's children are added only once, even if the method runs
     * more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();

    public CampaignView_(Context context) {
        super(context);
        init();
    }

    public static CampaignView create(Context context) {
        CampaignView_ view = new CampaignView_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this view's notifier so the registration below lands on it, then puts the
        // previous notifier back so other views are not affected.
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
            RelativeLayout.inflate(getContext(), R.layout.view_campaign, this);
            // Triggers onViewChanged, which fills the child fields; they are not bound by this
            // class until this call.
            viewState.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup is cast to the field's type, so a view of another type under the same id
        // throws ClassCastException, and an id missing from the layout leaves the field null.
        background = ((LinearLayout) hasViews.internalFindViewById(R.id.promoLayout));
        company = ((TextView) hasViews.internalFindViewById(R.id.description));
        spent = ((TextView) hasViews.internalFindViewById(R.id.currentTokens));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        followButton = ((Button) hasViews.internalFindViewById(R.id.followButton));
    }

}
