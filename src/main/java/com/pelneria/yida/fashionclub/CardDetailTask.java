package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.DoLoveModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Sends a love action for the given id and posts 1001043 when the reply parses to a model.
 */
class CardDetailTask implements Runnable {
    final HomeCardFragment owner;
    private final String userId;

    CardDetailTask(HomeCardFragment homecardfragment, String user_id) {
        super();
        owner = homecardfragment;
        userId = user_id;
    }

    @Override
    public void run() {
        try {
            String request = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap params = new HashMap();
            // The constructor value is sent as "id".
            params.put("id", userId);
            Log.i("msg", params.toString());
            String info = ApiClient.doMainLove(owner.getActivity(), params, request);
            Log.i("msg", "jsonintent" + info);
            if (!TextUtils.isEmpty(info)) {
                DoLoveModel doLove = JSON.parseObject(info, DoLoveModel.class);
                // Only a parsed model triggers the message; an empty or unparsable reply is
                // silent.
                if (doLove != null) {
                    owner.uiHandler.sendEmptyMessage(1001043);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
