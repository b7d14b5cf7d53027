/*
 * Extends the header view so that the first onFinishInflate inflates the main header layout into
 * itself, finds the circle view, the token list and two buttons, and attaches click listeners to
 * them. Each constructor registers this object with its own view notifier. onFinishInflate later
 * fires that notifier, which calls onViewChanged to fill the inherited fields. The order is
 * therefore always constructor, then onFinishInflate, then onViewChanged.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainHeaderView_
    extends MainHeaderView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public MainHeaderView_(Context context) {
        super(context);
        init_();
    }

    public MainHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MainHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public MainHeaderView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        // The notifier is current only long enough to register this view. The previous one is then
        // put back, so registration goes to this view's notifier and whatever notifier was active
        // around this construction is left as it was.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once; without it a second onFinishInflate call would add
        // a second copy of the layout's children.
        if (!alreadyInflated) {
            alreadyInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.main_header_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        circleView = ((CircleView) hasViews.internalFindViewById(R.id.circleView));
        tokenContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.tokenList));
        View view_buy = hasViews.internalFindViewById(R.id.buyButton);
        View view_campaigns = hasViews.internalFindViewById(R.id.campaignsButton);
        // Each view is wired only if the layout contains it. A missing id leaves the field null
        // and attaches no listener.
        if (circleView!= null) {
            circleView.setOnClickListener(new MainHeaderClickListener(this));
        }
        if (view_buy!= null) {
            view_buy.setOnClickListener(new HeaderFirstClickListener(this));
        }
        if (view_campaigns!= null) {
            view_campaigns.setOnClickListener(new HeaderSecondClickListener(this));
        }
    }

}
