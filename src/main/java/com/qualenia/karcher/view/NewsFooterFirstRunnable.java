/*
 * Runnable that, when run, calls NewsFooterView_.callSuperHideLoadMore for the footer it was
 * constructed with.
 */
package com.qualenia.karcher.view;

class NewsFooterFirstRunnable
    implements Runnable 
{

    final   NewsFooterView_ view;

    NewsFooterFirstRunnable(NewsFooterView_ newsfooterview_) 
    {
        view = newsfooterview_;
    }

	@Override
	public void run() 
    {
        NewsFooterView_.callSuperHideLoadMore(view);
    }
}
