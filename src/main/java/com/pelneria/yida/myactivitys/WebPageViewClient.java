/*
 * Keeps every link inside the web view activity's own view. Each requested URL is passed through
 * the activity's appendParams and loaded in place, and returning true stops the system from
 * handling it.
 */
package com.pelneria.yida.myactivitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageViewClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageViewClient(WebViewActivity wv) {
        super();
        activity = wv;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String newUrl = activity.appendParams(url);
        view.loadUrl(newUrl);
        return true;
    }
}
