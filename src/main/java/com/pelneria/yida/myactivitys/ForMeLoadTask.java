/*
 * Background loader for the attention list of FriendClubForMeActivity. It derives a page number
 * from how many rows attData already holds, fetches that page with ApiClient.fetchMyAtteUser and
 * passes the raw reply to parseAttention. On every path it then posts a handler message, 1001063
 * after a refresh and 1001064 after a load-more, with arg1 0 marking the attention list. It then
 * clears attLoading so ForMeScrollListenerA accepts the next request.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ForMeLoadTask implements Runnable {
    final FriendClubForMeActivity activity;
    private final boolean refresh;

    ForMeLoadTask(FriendClubForMeActivity friendClubForMeActivity, boolean refresh) {
        activity = friendClubForMeActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        int count = -1;
        // Set on the task's own thread, so the flag turns on only once run has started.
        activity.attLoading = true;
        try {
            int size;
            int page;
            if (!refresh) {
                if (activity.attData != null && activity.attData.size() > 0) {
                    size = activity.attData.size();
                    // Integer division already truncates; for example, 25 rows with a page size of
                    // 10 gives page 2 and count 25, while 5 rows gives page 0 and count -1.
                    page = (int) Math.floor(activity.attData.size() / FriendClubForMeActivity.pageSize);
                } else {
                    size = 0;
                    page = 0;
                }
            } else {
                // A refresh always asks for page 0 and reports count -1.
                size = -1;
                page = 0;
            }
            // the loaded count is only passed on for pages after the first
            if (page != 0) {
                count = size;
            }
            // Page and num are encoded into one string, which is then parsed back into the request
            // map so both carry the same values.
            String str = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page)), "num", "" + FriendClubForMeActivity.pageSize);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.putAll(JsonParser.parseKeyValueMap(str));
            Log.i("msg", hashMap.toString());
            String fetchMyAtteUser = ApiClient.fetchMyAtteUser(activity, hashMap, str);
            if (TextUtils.isEmpty(fetchMyAtteUser)) {
                activity.showToast("数据加载失败");
            } else {
                activity.parseAttention(fetchMyAtteUser, page, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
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
            // Cleared only after the message has been posted.
            activity.attLoading = false;
        }
    }
}
