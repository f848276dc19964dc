/*
 * Worker that loads one page of a discussion's members. It picks the page from how many friends
 * are already loaded, posts type 1 with disId, and hands the reply to fetchPage. It shows a
 * failure toast when the reply is empty or an exception is thrown.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class LoadFriendsTask implements Runnable {

    final FriendClubForMenuActivity activity;
    private final boolean isRefresh;

    LoadFriendsTask(FriendClubForMenuActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    public void run() {
        // Set before the try and cleared in finally, so loading stays true for exactly the
        // duration of this run.
        activity.loading = true;

        try {
            int loadedCount = -1;
            int page = 0;

            // A refresh keeps page 0 and a loaded count of -1.
            if(!isRefresh) {
                if(activity.friends != null && activity.friends.size() > 0) {
                    loadedCount = activity.friends.size();
                    // For example, 25 friends with pageSize 10 give 25 / 10 = 2, so this is page 2
                    // with loadedCount 25.
                    page = (int)Math.floor((double)(activity.friends.size() / FriendClubForMenuActivity.pageSize));
                } else {
                    page = 0;
                }
            }

            // A first page always reports -1. For example, 5 friends with pageSize 10 give page 0,
            // and the count of 5 is discarded.
            if(page == 0) {
                loadedCount = -1;
            }

            String size = FriendClubForMenuActivity.pageSize + "";
            String pageParam = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            HashMap param = new HashMap();
            Log.i("msg", param.toString());
            JSONObject body = new JSONObject();
            body.put("type", "1");
            body.put("discussionId", activity.disId);
            String json = body.toString();
            String response = ApiClient.fetchDiscussionMemberList(activity, param, json, pageParam);
            if(!TextUtils.isEmpty(response)) {
                // fetchPage receives the raw reply together with the page and the loaded count,
                // which is -1 on every first page.
                activity.fetchPage(response, page, loadedCount);
            } else {
                activity.sendToastMessage("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendToastMessage("数据加载失败");
        } finally {
            activity.loading = false;
        }
    }
}
