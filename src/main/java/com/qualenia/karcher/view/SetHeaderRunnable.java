/*
 * Keeps the view, date and company given when it was made, and on run passes them to
 * NewsItemView_.callSuperSetHeader, which runs the base setHeader.
 */
package com.qualenia.karcher.view;

import java.util.Date;

class SetHeaderRunnable
    implements Runnable
{

    final NewsItemView_ view;
    final Date timestamp;
    final String company;

    SetHeaderRunnable(NewsItemView_ newsitemview_, Date date, String s)
    {
        view = newsitemview_;
        timestamp = date;
        company = s;
    }

    @Override
    public void run()
    {
        NewsItemView_.callSuperSetHeader(view, timestamp, company);
    }
}
