/*
 * Intercepts each navigation inside the order WebView. It records the URL on the fragment, checks
 * pay status at the root page, starts a payment when the URL carries a prepay_id, and then loads
 * the trimmed URL itself.
 */
package com.pelneria.yida.fashionclub;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.WxPayHelper;

class OrderWebViewClient extends WebViewClient
{
    final OrderWebFragment fragment;

    OrderWebViewClient(OrderWebFragment orderwebfragment)
    {
        fragment = orderwebfragment;
    }

    @Override
    public void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        fragment.webView.getContentHeight();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        fragment.currentUrl = url;
        Log.i("msghcf", (new StringBuilder("url")).append(url).toString());
        if(!fragment.webView.canGoBack())
            fragment.checkPayStatus();
        if(url.contains("/gm/zf?prepay_id="))
        {
            int index = url.lastIndexOf("prepay_id=");
            OrderWebFragment orderwebfragment = fragment;
            // Takes everything after the last "prepay_id=" (10 characters); for example
            // ".../gm/zf?prepay_id=abc" yields "abc".
            String prepayId = url.substring(index + 10, url.length());
            orderwebfragment.prepayId = prepayId;
            Log.i("msghcf", (new StringBuilder("perpayId")).append(fragment.prepayId).toString());
            if(fragment.prepayId != null)
                WxPayHelper.getInstance(fragment.getActivity()).pay(fragment.prepayId);
        }
        // When ViewHelper.isRapidTap400 reports true, the URL is not loaded at all; returning true
        // still stops the WebView from loading it on its own.
        if(!ViewHelper.isRapidTap400())
        {
            String trimmedUrl = fragment.toTrimmed(url);
            webview.loadUrl(trimmedUrl);
        }
        return true;
    }
}
