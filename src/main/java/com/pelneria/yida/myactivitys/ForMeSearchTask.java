/*
 * Background search for users by nickname in FriendClubForMeActivity. The page is derived from
 * searchData's size as in the other list loaders, then sent in a JSON body with num and
 * lastSearchKeyword. The separate query string carries page 0 and the map stays empty. The raw
 * reply goes to parseSearch, and on every path a handler message tagged arg1 2 for the search list
 * is posted before searchLoading is cleared.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ForMeSearchTask implements Runnable {
    final FriendClubForMeActivity activity;
    private final boolean refresh;

    ForMeSearchTask(FriendClubForMeActivity friendClubForMeActivity, boolean refresh) {
        activity = friendClubForMeActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        int count = -1;
        activity.searchLoading = true;
        try {
            int size;
            int page;
            if (!refresh) {
                if (activity.searchData != null && activity.searchData.size() > 0) {
                    size = activity.searchData.size();
                    // For example, 30 rows with a page size of 10 gives page 3 and count 30; fewer
                    // than one full page gives page 0 and count -1.
                    page = (int) Math.floor(activity.searchData.size() / FriendClubForMeActivity.pageSize);
                } else {
                    size = 0;
                    page = 0;
                }
            } else {
                // A refresh always requests page 0 and reports count -1.
                size = -1;
                page = 0;
            }
            // the loaded count is only passed on for pages after the first
            if (page != 0) {
                count = size;
            }
            String str = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> hashMap = new HashMap<>();
            Log.i("msg", hashMap.toString());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("page", String.valueOf(page));
            jSONObject.put("num", "" + FriendClubForMeActivity.pageSize);
            // The name sent is whatever lastSearchKeyword holds when the task runs.
            jSONObject.put("name", activity.lastSearchKeyword);
            String obj = jSONObject.toString();
            Log.i("msg", "json" + obj.toString());
            String doSearchYidaUserByName = ApiClient.doSearchYidaUserByName(activity, hashMap, obj, str);
            // An empty reply only shows a toast; parseSearch is not called, so searchData is left
            // unchanged by this task.
            if (TextUtils.isEmpty(doSearchYidaUserByName)) {
                activity.showToast("搜索数据加载失败");
            } else {
                activity.parseSearch(doSearchYidaUserByName, page, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("搜索数据加载失败");
        } finally {
            // Refresh and load-more post different message codes, both tagged arg1 2 for the
            // search list.
            if (refresh) {
                Message obtain = Message.obtain();
                obtain.arg1 = 2;
                obtain.what = 1001063;
                activity.handler.sendMessage(obtain);
            } else {
                Message obtain2 = Message.obtain();
                obtain2.arg1 = 2;
                obtain2.what = 1001064;
                activity.handler.sendMessage(obtain2);
            }
            activity.searchLoading = false;
        }
    }
}
