/*
 * Background runnable that registers a share with the server and hands the resulting share_id to
 * the UI thread. fragment.sharing is set while it runs and cleared in finally, even after an
 * exception. The request sends sender_id and the current user id as header parameters, with page
 * "0" as the body parameter. A reply with a share_id posts ShareResultTask through runOnUiThread,
 * carrying the mode and target unchanged. A blank reply shows error toast 101, a reply without
 * share_id shows 102, and other exceptions are only printed.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ShareRequestTask implements Runnable {
    private final String targetName;
    private final int mode;
    private final String senderId;
    final HomeCardFragment fragment;

    ShareRequestTask(HomeCardFragment fragment, String targetName, int mode, String senderId) {
        this.fragment = fragment;
        this.targetName = targetName;
        this.mode = mode;
        this.senderId = senderId;
    }


    @Override
    public void run() {
        fragment.sharing = true;
        final String thisTargetName = this.targetName;
        String sender_id = senderId;
        String userId = fragment.helper.getUsrid();
        int finalMode = this.mode;
        try {
            String params = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> headerParams = null;
            headerParams = new HashMap<String, String>();
            headerParams.put("sender_id", sender_id);
            headerParams.put("user_id", userId);
            Log.i("msg", headerParams.toString());
            String jsonintent = ApiClient.shareRegister(fragment.getActivity(), headerParams, params);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                JSONObject jsonObj = new JSONObject(jsonintent);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leads to the 102 toast.
                if (!jsonObj.isNull("share_id")) {
                    String share_id = jsonObj
                            .getString("share_id");
                    fragment.getActivity().
                            runOnUiThread(new ShareResultTask(this, finalMode, thisTargetName, sender_id, share_id));
                } else {
                    fragment.showToast("分享失败，102");
                }
            } else {
                fragment.showToast("分享失败，101");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fragment.sharing = false;
        }



    }
}
