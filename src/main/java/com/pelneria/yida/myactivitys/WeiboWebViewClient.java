/*
 * Watches the Weibo web view for the OAuth redirect carrying a code. It stores the code and
 * requests the token on a new thread; every other URL is trimmed and loaded in place.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboWebViewClient extends WebViewClient {
    final WeiBoViewActivity activity;

    WeiboWebViewClient(WeiBoViewActivity va) {
        super();
        activity = va;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("msg", "finsih" + url);
        super.onPageFinished(view, url);
        activity.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("https://api.weibo.com/oauth2/default.html?code=")) {
            int i = url.lastIndexOf("code=");
            // Example: "...default.html?code=ab12" stores "ab12", everything after the last
            // "code=", skipping its 5 characters.
            activity.authCode = url.substring(i + 5, url.length());

            new Thread(new WeiboAuthRetry(this)).start();

        } else {
            String newUrl = activity.trimUrl(url);
            view.loadUrl(newUrl);
        }
        return true;
    }
}
