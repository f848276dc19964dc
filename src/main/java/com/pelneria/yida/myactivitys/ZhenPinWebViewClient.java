/*
 * Handles link clicks in the ZhenPin web view. A share-vote URL is tracked and shared through
 * WxShareHelper with the app icon as image, and the exit URL closes the activity. Any other URL is
 * trimmed by the activity and loaded in place, and returning true keeps every URL out of the
 * system's default handling.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneria.yida.R;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;

class ZhenPinWebViewClient extends WebViewClient {
    final ZhenPinWebViewActivity activity;

    ZhenPinWebViewClient(ZhenPinWebViewActivity va) {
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
        Log.i("mdgdev","url"+url);
        // The clicked share URL itself is the link handed to WxShareHelper.
        if (url.contains("http://h5.portal.example/portal/vote/shareVote?vote_id=")){
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.ic_launcher);
            ZhugeTracker mystracker = new ZhugeTracker();
            mystracker.setContext(activity.getApplicationContext());
            mystracker.trackHomeInteraction("分享到朋友圈");
            // The description is set only when a card model exists; the share type, URL and image
            // are set either way.
            if (activity.cardModel!=null) {
                WxShareHelper.getInstance(activity).setDescription(activity.cardModel.getItem_info());
            }
            WxShareHelper.getInstance(activity).setShareType(1);
            WxShareHelper.getInstance(activity).setUrl(url);
            WxShareHelper.getInstance(activity).shareBitmap(bmp, 1);
        }  else if (url.contains("http://h5.portal.example/portal/vote?go")){
            activity.finish();
        } else {
            String newUrl = activity.trimUrl(url);
            view.loadUrl(newUrl);
        }
        return true;
    }
}
