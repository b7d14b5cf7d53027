/*
 * Runnable that, when run, calls NewsFooterView_.callSuperShowLoadMore for the footer it was
 * constructed with.
 */
package com.qualenia.karcher.view;

class NewsFooterSecondRunnable
    implements Runnable 
{

    final NewsFooterView_ view;

    NewsFooterSecondRunnable(NewsFooterView_ newsfooterview_) 
    {
        view = newsfooterview_;
    }

	@Override
	public void run() 
    {
        NewsFooterView_.callSuperShowLoadMore(view);
    }
}
