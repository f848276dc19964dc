package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * Fetches followed phone friends and asks the handler to refresh the adapter with message 1001012.
 */
class FriendsLoadTask
    implements Runnable
{
    final FindFriendSecondFragment owner;

    FriendsLoadTask(FindFriendSecondFragment fragment1)
    {
        super();
        owner = fragment1;
    }

    @Override
    public void run()
    {
        try{
           String userId="";
           String request = JsonParser.encodeKeyValueEntry(userId, "page", "0");
           HashMap params = new HashMap();
           Log.i("msg", params.toString());
           String info= ApiClient.fetchAttentionPhoneFriendList(owner.getActivity(), params, request);
           Log.i("msg", "jsonintent"+info);
           // An empty reply leaves friendsList as it was and sends no message.
           if (!TextUtils.isEmpty(info))
            {
                com.alibaba.fastjson.JSONObject friendsJson = JSON.parseObject(info);
                // A reply without "list" throws here and is only logged.
                String owners= friendsJson.getJSONArray("list").toString();
                owner.friendsList = JSON.parseArray(owners,FriendsModel.class);
                Log.i("msg",owner.friendsList.toString()+"");
                owner.handler.sendEmptyMessage(1001012);
            }
           }
         catch(Exception e)
            {
             e.printStackTrace();
           }finally{
             // Resets weiboLoadStarted whether or not the request succeeded.
             owner.weiboLoadStarted = false;
           }
          return;
         }
}
