/*
 * Shows one news entry. The static build gets an inflated NewsItemView_ and then calls bind. bind
 * fills the header (company and formatted date), the title and the content from a News object.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.News;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsItemView extends LinearLayout {

    /**
     * One formatter shared by all instances, using the default locale: two-digit day, two-digit
     * month and four-digit year, separated and ended by dots.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy.");

    TextView newsItemDate;

    TextView newsItemTitle;

    TextView newsItemContent;

    public NewsItemView(Context context) {
        super(context);
    }


    /**
     * NewsItemView_.build inflates and binds the TextViews before bind uses them.
     */
    public static NewsItemView build(Context context, News news) {
        NewsItemView view = NewsItemView_.build(context);
        view.bind(news);
        return view;
    }

    private void setTitle(String title) {
        newsItemTitle.setText(title);
    }

    public NewsItemView bind(News news) {
        // In NewsItemView_, setHeader is queued on the UI thread, so the header may be set after
        // the title and content.
        setHeader(news.getTimestamp(), news.getCompany());
        setTitle(news.getTitle());
        newsItemContent.setText(news.getContent());
        return this;
    }

    public void setHeader(Date date, String company) {
        // company and the formatted date fill the news_header string as its first and second
        // format arguments.
        newsItemDate.setText(getContext().getString(R.string.news_header, company,
                dateFormat.format(date)));
    }
}
