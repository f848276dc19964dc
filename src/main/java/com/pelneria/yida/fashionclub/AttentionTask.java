package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Follows the given user; the reply status ends up in owner.lastResult.
 */
class AttentionTask implements Runnable {
    final FindFriendSecondFragment owner;
    private final String userId;

    AttentionTask(FindFriendSecondFragment fragment1, String s) {
        super();
        owner = fragment1;
        userId = s;
    }

    @Override
    public void run() {
        try {
            String request = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            Log.i("msg", params.toString());
            // The target user id goes in "att_usrid"; a null id is put as is.
            params.put("att_usrid", userId);
            String info = ApiClient.requestAttentionFriend(owner.getActivity(), params, request);
            Log.i("msg", "jsonintent" + info);
            if (!TextUtils.isEmpty(info)) {
                JSONObject attentionJson = JSON.parseObject(info);
                // A missing "status" yields null.
                owner.lastResult = attentionJson.getString("status");
            }
        } catch (Exception e) {
        e.printStackTrace();
        } finally {
            // Cleared in finally so the next follow request is not blocked after a failure.
            owner.followInProgress = false;
        }
    }
}
