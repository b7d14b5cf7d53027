/*
 * WebViewClient that hides the terms activity's progress indicator when a page finishes loading.
 * The default handling still runs first through super.
 */
package com.qualenia.karcher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient
{

    final TermsActivity activity;

    TermsWebViewClient(TermsActivity termsactivity)
    {
        super();
        activity = termsactivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.hideProgress();
    }
}
