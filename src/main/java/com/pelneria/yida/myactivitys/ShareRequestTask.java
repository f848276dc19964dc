/*
 * Registers a share with the server on a worker thread, sending the sender id and the user id from
 * configHelper. The returned share id goes to ShareDispatchRunnable on the UI thread, with the
 * image path and share type. An empty reply toasts failure 101, a reply without share_id toasts
 * 102, and exceptions are only printed. The shareBusy flag covers the whole run.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ShareRequestTask implements Runnable {
    final NewMatchDressDetailActivity activity;
    private final String sharedPath;
    private final int shareType;
    private final String senderId;

    ShareRequestTask(NewMatchDressDetailActivity activity, String path, int type, String senderId) {
        this.activity = activity;
        this.sharedPath = path;
        this.shareType = type;
        this.senderId = senderId;
    }

    @Override
    public void run() {
        this.activity.shareBusy = true;
        String imgUrl = sharedPath;
        String sharePageId = this.activity.configHelper.getUsrid();
        int type = this.shareType;
        try {
            int page = 0;
            String nPageParam = JsonParser.encodeKeyValueEntry("", "page",
                    String.valueOf(page));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sender_id", this.senderId);
            params.put("user_id", sharePageId);
            Log.i("msg", params.toString());
            String DATA = ApiClient.shareRegister(this.activity, params,
                    nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            if (!TextUtils.isEmpty(DATA)) {
                JSONObject jsonobj = new JSONObject(DATA);
                if (jsonobj.isNull("share_id")) {
                    this.activity.toastMessage("分享失败，102");
                } else {
                    // The share id exists only after this reply, so the share call must wait for
                    // it; runOnUiThread moves that call onto the main thread.
                    String mShareId = jsonobj.getString("share_id");
                    this.activity.runOnUiThread(new ShareDispatchRunnable(this, type,
                            imgUrl, this.senderId, mShareId));
                }
            } else {
                this.activity.toastMessage("分享失败，101");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.shareBusy = false;
        }
    }
}
