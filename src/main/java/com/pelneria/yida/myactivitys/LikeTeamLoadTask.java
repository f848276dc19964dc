/*
 * Background loader for the discussion list of FriendClubForLikeTeamActivity. It derives the page
 * from dataList's size and sends page and num both in a JSON body and in the encoded query string.
 * The raw reply is handed with page and count to parseResponse. The return statements inside try
 * still run the finally block, so a handler message tagged arg1 0 is posted on every path and
 * loading is cleared.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class LikeTeamLoadTask implements Runnable {
    final FriendClubForLikeTeamActivity activity;
    private final boolean refresh;

    LikeTeamLoadTask(FriendClubForLikeTeamActivity friendClubForLikeTeamActivity, boolean refresh) {
        activity = friendClubForLikeTeamActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        int count = -1;
        // Set on the worker thread; LikeTeamScrollListener reads it to refuse a second load while
        // this one runs.
        activity.loading = true;
        try {
            int size;
            int page;
            if (!refresh) {
                if (activity.dataList != null && activity.dataList.size() > 0) {
                    size = activity.dataList.size();
                    // For example, 45 rows with a page size of 10 gives page 4 and count 45, while
                    // fewer than 10 rows gives page 0 and count -1.
                    page = (int) Math.floor(activity.dataList.size() / FriendClubForLikeTeamActivity.pageSize);
                } else {
                    size = 0;
                    page = 0;
                }
            } else {
                // A refresh always fetches page 0 and reports count -1.
                size = -1;
                page = 0;
            }
            // the loaded count is only passed on for pages after the first
            if (page != 0) {
                count = size;
            }
            String str = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page)), "num", "" + FriendClubForLikeTeamActivity.pageSize);
            HashMap<String, String> hashMap = new HashMap<>();
            // The map stays empty; all parameters travel in the JSON body and the query string.
            Log.i("msg", hashMap.toString());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("page", String.valueOf(page));
            jSONObject.put("num", "" + FriendClubForLikeTeamActivity.pageSize);
            String obj = jSONObject.toString();
            String fetchDiscussionInfo = ApiClient.fetchDiscussionInfo(activity, hashMap, obj, str);
            // An empty reply shows a toast and leaves dataList untouched, since parseResponse is
            // not called.
            if (TextUtils.isEmpty(fetchDiscussionInfo)) {
                activity.showToast("数据加载失败");
                return;
            } else {
                activity.parseResponse(fetchDiscussionInfo, page, count);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            // 1001063 follows a refresh and 1001064 a load-more, posted before loading is cleared.
            if (refresh) {
                Message obtain = Message.obtain();
                obtain.arg1 = 0;
                obtain.what = 1001063;
                activity.handler.sendMessage(obtain);
            } else {
                Message obtain2 = Message.obtain();
                obtain2.arg1 = 0;
                obtain2.what = 1001064;
                activity.handler.sendMessage(obtain2);
            }
            activity.loading = false;
        }
    }
}
