/*
 * Worker-thread upload for ShareDialog4, built like ShareDialogUploadTask but with a stricter
 * check of the result. It posts the token, the edited text plus a link, and an image through
 * dialog.uploadMultipart. The saved image path is kept in dialog.resultText, and the handler is
 * answered with 1001044 or 1001012.
 */
package com.pelneria.yida.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

class WeiboShareUploadTask
    implements Runnable
{
    final ShareDialog4 dialog;

    WeiboShareUploadTask(ShareDialog4 sharedialog4)
    {
        super();
        dialog = sharedialog4;
    }

    public void run()
    {
        try
        {
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("access_token", dialog.shareStore.getWeibotoken());
            String s;
            // The three link cases depend on whether shareUrl contains the article page path.
            // Without it, shareUrl is an id appended as shareBaseUrl?id=; with it, the URL is used
            // as is; when shareUrl is null, a fixed download path is used.
            if (dialog.shareUrl != null && !dialog.shareUrl.contains("/ShareHtml/article.do?"))
            {
            	s = (new StringBuilder(String.valueOf(BaseApplication.shareBaseUrl))).append("?id=").append(dialog.shareUrl).toString();
            } else
            if (dialog.shareUrl != null && dialog.shareUrl.contains("/ShareHtml/article.do?"))
            {
            	s = dialog.shareUrl;
            } else
            {
            	s = "/download/download.jsp";
            }
            hashmap.put("status", (new StringBuilder(String.valueOf(dialog.inputEdit.getText().toString()))).append(s).toString());
            Bitmap bitmap1 = BitmapFactory.decodeResource(dialog.context.getResources(), R.drawable.iv_weibo_share);
            Bitmap bitmap;
            // previewBitmap, when set, replaces the bundled drawable.
            if (dialog.previewBitmap != null)
            {
                bitmap = dialog.previewBitmap;
            } else
            {
                bitmap = bitmap1;
            }
            dialog.resultText = ImageFileUtils.saveBitmapAsJpeg(bitmap, dialog.context);
            Log.i("msg", (new StringBuilder("surl")).append("https://upload.api.weibo.com/2/statuses/upload.json").toString());
            try
            {
                s = dialog.uploadMultipart("https://upload.api.weibo.com/2/statuses/upload.json", hashmap, new File(dialog.resultText));
                // Only a non-empty body containing "created_at" counts as success. A body
                // containing "error", an empty body and any other text all lead to 1001012.
                if (!TextUtils.isEmpty(s) && s.contains("created_at"))
                {
                    dialog.handler.sendEmptyMessage(1001044);
                } else
                if (!TextUtils.isEmpty(s) && s.contains("error"))
                {
                    dialog.handler.sendEmptyMessage(1001012);
                } else
                {
                    dialog.handler.sendEmptyMessage(1001012);
                }
            }
            catch (IOException ioexception)
            {
                // Exceptions from the upload and from preparing the request both report failure,
                // so uploading is reset either way.
                dialog.handler.sendEmptyMessage(1001012);
                ioexception.printStackTrace();
            }
        }
        catch (Exception exception)
        {
            dialog.handler.sendEmptyMessage(1001012);
            exception.printStackTrace();
        }
    }
}
