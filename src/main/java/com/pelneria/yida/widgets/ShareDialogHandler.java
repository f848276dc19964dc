/*
 * Turns upload results into UI work on the dialog. It shows a toast, then on failure clears the
 * stored Weibo token and uid and sends the user to WeiBoViewActivity, and in both handled cases
 * closes the loading dialog and the share dialog.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelneria.yida.myactivitys.WeiBoViewActivity;

/**
 * Receives ShareDialogUploadTask results on the thread that created the handler: 1001044 means
 * success and 1001012 means failure. Both reset uploading so share can run again.
 */
class ShareDialogHandler extends Handler
{
    final ShareDialog5 dialog;

    ShareDialogHandler(ShareDialog5 sharedialog5)
    {
        super();
        dialog = sharedialog5;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;
        // Clearing the token and uid before launching WeiBoViewActivity keeps a retry from reusing
        // them. Request code 256 marks this launch for onActivityResult, and dialog.context must
        // be an Activity for the cast to work.
        case 1001012:
            Toast.makeText(dialog.context, "\u5206\u4EAB\u5931\u8D25\u2026\u2026\u8BF7\u91CD\u65B0\u767B\u5F55\u5FAE\u535A\u540E\u518D\u5206\u4EAB", Toast.LENGTH_LONG).show();
            dialog.accountStore.setWeibotoken("");
            dialog.accountStore.setWeibouid("");
            Intent intent = new Intent(dialog.context, WeiBoViewActivity.class);
            ((Activity)dialog.context).startActivityForResult(intent, 256);
            dialog.loadingDialog.dismiss();
            dialog.uploading = false;
            dialog.dismiss();
            return;
        case 1001044:
            Toast.makeText(dialog.context, "\u5DF2\u7ECF\u6210\u529F\u5206\u4EAB\u5230\u60A8\u7684\u65B0\u6D6A\u5FAE\u535A", Toast.LENGTH_LONG).show();
            // drawingView is null unless the dialog was opened through showWithDrawingView.
            if (dialog.drawingView != null)
            {
                dialog.drawingView.destroyDrawingCache();
                dialog.drawingView.setDrawingCacheEnabled(false);
            }
            dialog.loadingDialog.dismiss();
            dialog.uploading = false;
            dialog.dismiss();
            return;
        }
    }
}
