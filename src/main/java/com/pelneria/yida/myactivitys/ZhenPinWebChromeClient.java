/*
 * Chrome client for the ZhenPin web view activity that drives its progress bar from load progress.
 * It keeps the latest non-null page title in pageTitle and logs touch icon URLs.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ZhenPinWebChromeClient extends WebChromeClient {
    final ZhenPinWebViewActivity activity;

    ZhenPinWebChromeClient(ZhenPinWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {


        super.onProgressChanged(view, newProgress);

        {

            // Shown on every update and hidden only at 100, so the bar reappears for each new
            // load.
            activity.progressBar.setVisibility(View.VISIBLE);

            activity.progressBar.setProgress(newProgress);

            activity.progressBar.postInvalidate();

            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onReceivedTitle(
            WebView view, String title) {
        Log.i("msg", "title" + title);
        // A null title keeps the previous pageTitle rather than clearing it.
        if (title != null) {
            activity.pageTitle = title;
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url,
                                       boolean precomposed) {
        Log.i("msg", "onReceivedTouchIconUrl" + url);
        super.onReceivedTouchIconUrl(view, url, precomposed);
        Log.i("msg", "onReceivedTouchIconUrl" + url);
    }
}
