package com.pelneria.yida.fashionclub;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.pelneria.yida.models.FaceBookFriendModel;

/**
 * Parses the Graph response's "data" array into facebookFriends and posts 1001080.
 */
class  FacebookFriendsCallback implements GraphRequest.Callback {
    final FindFriendSecondFragment owner;

    FacebookFriendsCallback(FindFriendSecondFragment fragment1) {
        super();
        owner = fragment1;
    }

    @Override
    public void onCompleted(GraphResponse graphresponse) {
        try {
            Log.i("msghcf", "response"+graphresponse.toString());
            // getJSONObject returns null on an error response, which throws and is only logged.
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(graphresponse.getJSONObject().toString());
            String data = json.getJSONArray("data").toString();
            owner.facebookFriends = JSON.parseArray(data, FaceBookFriendModel.class);
            Log.i("maghcf", "facebookFriends"+owner.facebookFriends.toString());
            owner.handler.sendEmptyMessage(1001080);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset in finally so the friend list can be requested again after a failure.
            owner.taggableLoaded = false;
        }
    }
}
