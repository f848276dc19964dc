/*
 * Counterpart of ShareDialogHandler for ShareDialog4, run on the thread that built the dialog.
 * Both handled codes record the outcome in dialog.prefs under the key dialog.userName, then
 * dismiss progressHelper, clear uploading and close the dialog.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelneria.yida.myactivitys.WeiBoViewActivity;

class WeiboShareHandler extends Handler
{
    final ShareDialog4 dialog;

    WeiboShareHandler(ShareDialog4 sharedialog4)
    {
        super();
        dialog = sharedialog4;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;
        case 1001012:
            // Failure writes an empty value under the user's key, then clears the token and uid
            // and opens WeiBoViewActivity with request code 256; this needs dialog.context to be
            // an Activity.
            dialog.prefs.edit().putString(dialog.userName, "").commit();
            Toast.makeText(dialog.context, "\u5206\u4EAB\u5931\u8D25\u2026\u2026\u8BF7\u91CD\u65B0\u767B\u5F55\u5FAE\u535A\u540E\u518D\u5206\u4EAB", Toast.LENGTH_LONG).show();
            dialog.shareStore.setWeibotoken("");
            dialog.shareStore.setWeibouid("");
            Intent intent = new Intent(dialog.context, WeiBoViewActivity.class);
            ((Activity)dialog.context).startActivityForResult(intent, 256);
            dialog.progressHelper.dismiss();
            dialog.uploading = false;
            dialog.dismiss();
            return;
        case 1001044:
            // Success stores the user name as the value under its own key, then broadcasts the
            // app's Weibo action so any registered receivers can react.
            dialog.prefs.edit().putString(dialog.userName, dialog.userName).commit();
            Intent broadcast = new Intent("android.intent.action.YEEDA_WEIBO_BROADCAST");
            dialog.context.sendBroadcast(broadcast);
            Toast.makeText(dialog.context, "\u5DF2\u7ECF\u6210\u529F\u5206\u4EAB\u5230\u60A8\u7684\u65B0\u6D6A\u5FAE\u535A", Toast.LENGTH_LONG).show();
            dialog.progressHelper.dismiss();
            dialog.uploading = false;
            dialog.dismiss();
            return;
        }
    }
}
