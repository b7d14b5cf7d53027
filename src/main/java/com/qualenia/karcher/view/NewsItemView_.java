/*
 * Gives NewsItemView inflation, view binding and a UI-thread setHeader. build creates the view and
 * calls onFinishInflate, which inflates item_news into it once and fires the notifier registered
 * in init. The notifier's callback binds the three TextViews. setHeader hands a SetHeaderRunnable
 * to UiThreadExecutor; that runnable reaches the base setHeader through callSuperSetHeader and the
 * private superSetHeader.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.Date;

public final class NewsItemView_ extends NewsItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set false in the constructor before init and switched to true by the first onFinishInflate.
     */
    private boolean inflated;
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public NewsItemView_(Context context)
    {
        super(context);
        inflated = false;
        init();
    }

    public static NewsItemView build(Context context)
    {
        NewsItemView_ newsitemview_ = new NewsItemView_(context);
        newsitemview_.onFinishInflate();
        return newsitemview_;
    }

    private void init()
    {
        OnViewChangedNotifier viewnotifier = OnViewChangedNotifier.replaceNotifier(viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewnotifier);
    }

    /**
     * Static bridge so SetHeaderRunnable can call the private superSetHeader.
     */
    static void callSuperSetHeader(NewsItemView_ view, Date date, String company)
    {
        view.superSetHeader(date, company);
    }

    @Override
    public void setHeader(Date date, String s)
    {
        // Posts the header update with an empty id and zero delay instead of setting it directly.
        UiThreadExecutor.runTask("", new SetHeaderRunnable(this, date, s), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        if(!inflated)
        {
            inflated = true;
            // Adds the item_news children to this LinearLayout.
            inflate(getContext(), R.layout.item_news, this);
            viewTracker.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Ids missing from the layout leave their field null.
        newsItemDate = (TextView)hasviews.internalFindViewById(R.id.newsItemDate);
        newsItemContent = (TextView)hasviews.internalFindViewById(R.id.newsItemContent);
        newsItemTitle = (TextView)hasviews.internalFindViewById(R.id.newsItemTitle);
    }

    /**
     * Runs NewsItemView.setHeader, which does the actual text formatting.
     */
    private void superSetHeader(Date date, String company)
    {
        super.setHeader(date, company);
    }
}
