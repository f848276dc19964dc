/*
 * Runs on the worker thread started by ShareDialog5.share(). It assembles the access token and the
 * status text, writes the chosen image to a file, posts both through postMultipart and reports
 * 1001044 or 1001012 to the dialog's handler. Every caught exception ends in 1001012, so the
 * uploading flag is reset on those paths as well.
 */
package com.pelneria.yida.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

class ShareDialogUploadTask
    implements Runnable
{
    final ShareDialog5 dialog;

    ShareDialogUploadTask(ShareDialog5 sharedialog5)
    {
        super();
        dialog = sharedialog5;
    }

    public void run()
    {
        try
        {
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("access_token", dialog.accountStore.getWeibotoken());
            String s;
            // A shareUrl without the article page address is treated as an id and appended to
            // shareBaseUrl, so "42" becomes shareBaseUrl?id=42. A shareUrl that contains the
            // address is used whole, and a null one falls back to a fixed site address.
            if (dialog.shareUrl != null && !dialog.shareUrl.contains("http://console.fashion-app.example/ShareHtml/article.do?"))
            {
            	s = (new StringBuilder(String.valueOf(BaseApplication.shareBaseUrl))).append("?id=").append(dialog.shareUrl).toString();
                Log.i("msghcf", (new StringBuilder("address")).append(dialog.shareUrl).toString());
            } else
            {
                if (dialog.shareUrl != null && dialog.shareUrl.contains("http://console.fashion-app.example/ShareHtml/article.do?"))
                {
                	s = dialog.shareUrl;
                } else
                {
                	s = "http://www.fashion-app.example";
                }
            }
            // The link is appended straight after the edited text, with no separator.
            hashmap.put("status", (new StringBuilder(String.valueOf(dialog.inputEdit.getText().toString()))).append(s).toString());
            Bitmap bitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(), R.drawable.iv_weibo_share);
            Bitmap bitmap;
            // The dialog's own bitmap wins, and the bundled drawable is only the fallback.
            if (dialog.bitmap != null)
            {
                bitmap = dialog.bitmap;
            } else
            {
                bitmap = bitmap1;
            }
            // If no path comes back, new File(null) throws NullPointerException, which the outer
            // catch turns into 1001012.
            dialog.imagePath = ImageFileUtils.saveBitmapAsJpeg(bitmap, dialog.context);
            Log.i("msg", (new StringBuilder("url")).append(dialog.imagePath).toString());
            try
            {
                s = dialog.postMultipart("https://upload.api.weibo.com/2/statuses/upload.json", hashmap, new File(dialog.imagePath));
                // Any non-empty response counts as success. An HTTP error status never reaches
                // this check, because getInputStream throws and the IOException branch reports
                // failure.
                if (!"".equals(s))
                {
                    dialog.handler.sendEmptyMessage(1001044);
                } else
                {
                    dialog.handler.sendEmptyMessage(1001012);
                }
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
                dialog.handler.sendEmptyMessage(1001012);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            dialog.handler.sendEmptyMessage(1001012);
        }
    }
}
