/*
 * Registers a share with the server, sending senderId and the current user id from configHelper,
 * and reads share_id from the reply. When share_id is present, it posts a ShareActionRunnable to
 * the UI thread. isSharing is true while the request runs and is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class ShareTask implements Runnable {
    final NewMaterialActivity N;
    private final String itemId;
    private final int position;
    private final String senderId;
    ShareTask(NewMaterialActivity owner, String i, int p, String s ){N=owner;itemId=i;position=p;senderId=s;}
    @Override
    public void run() {
            N.isSharing = true;
            final String itid = itemId;
            final int position1 = position;
            final String u = N.configHelper.getUsrid();
            try {
                    String jsonpagenum = JsonParser.encodeKeyValueEntry("", "page", "0");
                    HashMap<String, String> parms = new HashMap<String, String>();
                    parms.put("sender_id", senderId);
                    parms.put("user_id", u);
                    Log.i("msg", parms.toString());
                    String jsonintent = ApiClient.shareRegister(
                                    N, parms, jsonpagenum);
                    Log.i("msg", "jsonintent" + jsonintent);
                    if (!TextUtils.isEmpty(jsonintent)) {
                            JSONObject jsonObject = new JSONObject(jsonintent);
                            if (!jsonObject.isNull("share_id")) {
                                    final String share_id = jsonObject.getString("share_id");
                                    // position is handed over as ShareActionRunnable's action
                                    // code, so only 3 and 4 lead to a share call.
                                    N.runOnUiThread(new ShareActionRunnable(this, position1, itid, senderId, share_id) );
                                    
                            } else {
                                    // Code 102 marks a reply without share_id, and 101 marks an
                                    // empty reply. An exception is only printed and shows no
                                    // message.
                                    N.showMessage("分享失败，102");
                            }
                    } else {
                            N.showMessage("分享失败，101");
                    }
            } catch (Exception e) {
                    e.printStackTrace();
            }finally {
                N.isSharing = false;
           }
    }

}
