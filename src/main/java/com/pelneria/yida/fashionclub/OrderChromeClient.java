/*
 * Mirrors WebView loading progress on the order fragment's progress bar: each update makes the bar
 * visible and sets its value.
 */
package com.pelneria.yida.fashionclub;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderChromeClient extends WebChromeClient
{
    final OrderWebFragment fragment;

    OrderChromeClient(OrderWebFragment orderwebfragment)
    {
        fragment = orderwebfragment;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        fragment.progressBar.setVisibility(0);
        fragment.progressBar.setProgress(i);
        fragment.progressBar.postInvalidate();
        // 8 is View.GONE, so the bar stops taking layout space once loading reaches 100; the 0
        // above is View.VISIBLE.
        if(i == 100)
            fragment.progressBar.setVisibility(8);
    }
}
