/*
 * Chrome client for the Weibo view activity that drives its progress bar from load progress and
 * logs touch icon URLs, leaving title handling to the default behaviour.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WeiboWebChromeClient extends WebChromeClient {
    final WeiBoViewActivity activity;

    WeiboWebChromeClient(WeiBoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {


        super.onProgressChanged(view, newProgress);

        {

            // Shown on every update and hidden only at 100, so each new load shows the bar again.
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
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url,
                                       boolean precomposed) {
        // The same URL is logged both before and after the default handler runs.
        Log.i("msg", "onReceivedTouchIconUrl" + url);
        super.onReceivedTouchIconUrl(view, url, precomposed);
        Log.i("msg", "onReceivedTouchIconUrl" + url);
    }
}
