/*
 * Runnable that, when run, calls NewsFooterView_.callSuperShowProgress for the footer it was
 * constructed with.
 */
package com.qualenia.karcher.view;

class NewsFooterThirdRunnable
    implements Runnable 
{

    final NewsFooterView_ view;

    NewsFooterThirdRunnable(NewsFooterView_ newsfooterview_) 
    {
        view = newsfooterview_;
    }

	@Override
	public void run() 
    {
        NewsFooterView_.callSuperShowProgress(view);
    }
}
