/*
 * Lets a checkout web page drive the owning PaymentFragment by watching the URLs the WebView loads
 * and telling the fragment when processing starts, when to return and when a page has finished
 * loading.
 */
package com.qualenia.karcher.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CheckoutWebViewClient extends WebViewClient {

    final PaymentFragment owner;

    CheckoutWebViewClient(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The order matters: startProcessing runs before returnToBuyTokens. This method fires for
        // every resource the page loads, so a match can happen more than once per page.
        if (url.endsWith("/payment")) {
            owner.startProcessing();
            owner.returnToBuyTokens();
        } else if (url.startsWith("https://api.carcare.example/api/vas/nuvei-checkout-client")) {
            owner.goToProcessing();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.onPageLoaded();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(PaymentFragment.TAG, "shouldOverrideUrlLoading: " + url);
        if (url.startsWith("https://api.carcare.example/api/vas/checkout?language=")) {
            owner.goToProcessing();
        }
        // The URL is loaded in this same WebView and true is returned, so every navigation stays
        // inside the WebView.
        view.loadUrl(url);
        return true;
    }
};
