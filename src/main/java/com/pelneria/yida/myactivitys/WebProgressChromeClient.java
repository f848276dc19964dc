/*
 * Mirrors page load progress onto the web view activity's progress bar. Each update makes the bar
 * visible and sets its value, and reaching 100 hides it again. The bar therefore reappears
 * whenever a new load reports progress.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebProgressChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);

        {

            activity.progressBar.setVisibility(View.VISIBLE);

            activity.progressBar.setProgress(newProgress);

            activity.progressBar.postInvalidate();

            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            }

        }
    }
}
