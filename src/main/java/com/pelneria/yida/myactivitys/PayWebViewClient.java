/*
 * Intercepts every link in the pay screen's web view and turns certain URL patterns into app
 * actions. A level and seller value open the photo screen, a prepay id starts a payment through
 * WxPayHelper, and a success marker closes the screen. A portal id opens a dress detail, and other
 * URLs are trimmed by the activity and reloaded in the same view.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.WxPayHelper;

class PayWebViewClient extends WebViewClient {
    final WebPayViewActivity activity;

    PayWebViewClient(WebPayViewActivity webpayviewactivity) {
        super();
        activity = webpayviewactivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("msg", "finsih" + url);
        super.onPageFinished(view, url);
        activity.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("msg", "pay url" + url);
        if (url.contains("/pro/yc?")) {
            int i = url.lastIndexOf("&seller_id=");
            // Example: "/pro/yc?level=3&seller_id=77" gives pendingValue "77", skipping the 11
            // characters of "&seller_id=". Level is "3", the text after the 6 characters of
            // "level=" up to that marker.
            activity.pendingValue = url.substring(i + 11, url.length());
            int j = url.lastIndexOf("level=");
            activity.level = url.substring(j + 6, i);
            activity.openPhotoGraphActivity();
        } else if (url.contains("/gm/zf?prepay_id=")) {
            int i = url.lastIndexOf("prepay_id=");
            activity.productId = url.substring(i + 10, url.length());
            if (activity.productId != null) {


                Log.i("msgdev","perpayId"+activity.productId);
                WxPayHelper.getInstance(activity).pay(activity.productId);
            }

        } else if (url.contains("/pro/mg?paySuccess=ok")) {
            activity.finish();

        }


        // Checked after the chain above whatever it matched, so a payment or success URL without a
        // portal id is still trimmed and loaded in the else branch.
        if (url.contains("/portal/gc?id=")) {
            int i = url.lastIndexOf("?id=");
            int j = url.indexOf("&", i + 4);
            // The id lies between "?id=" and the next "&", or the end of the URL.
            String id = url.substring(i + 4, j < 0 ? url.length() : j);
            Log.i("msgdev", "id" + id);

            if (!ViewHelper.isRapidTap800()) {
                activity.openMatchDressDetail(id);
            }

        } else {
            String newUrl = activity.trimString(url);
            view.loadUrl(newUrl);
        }
        return true;
    }

}
