/*
 * Background loader for the fans list of FriendClubForMeActivity. It computes the page from
 * fansData's size, fetches it with ApiClient.fetchAtteUserInfo and hands the raw reply with page
 * and count to parseFans. On every path it then posts a handler message tagged arg1 1, using
 * 1001063 after a refresh or 1001064 after a load-more. It then clears fansLoading so
 * ForMeScrollListenerB will accept the next load.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ForMeSecondLoadTask implements Runnable {
    final FriendClubForMeActivity activity;
    private final boolean refresh;

    ForMeSecondLoadTask(FriendClubForMeActivity friendClubForMeActivity, boolean refresh) {
        activity = friendClubForMeActivity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        int count = -1;
        // Set on the worker thread as run begins; the scroll listener reads it to refuse
        // overlapping loads.
        activity.fansLoading = true;
        try {
            int size;
            int page;
            if (!refresh) {
                if (activity.fansData != null && activity.fansData.size() > 0) {
                    size = activity.fansData.size();
                    // For example, 20 rows with a page size of 10 gives page 2 and count 20, while
                    // an empty or partly filled first page gives page 0 and count -1.
                    page = (int) Math.floor(activity.fansData.size() / FriendClubForMeActivity.pageSize);
                } else {
                    size = 0;
                    page = 0;
                }
            } else {
                // A refresh always starts over at page 0 with count -1.
                size = -1;
                page = 0;
            }
            // the loaded count is only passed on for pages after the first
            if (page != 0) {
                count = size;
            }
            // The encoded page and num string is also parsed back into the request map, so both
            // carry the same values.
            String str = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page)), "num", "" + FriendClubForMeActivity.pageSize);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.putAll(JsonParser.parseKeyValueMap(str));
            Log.i("msg", hashMap.toString());
            String fetchAtteUserInfo = ApiClient.fetchAtteUserInfo(activity, hashMap, str);
            if (TextUtils.isEmpty(fetchAtteUserInfo)) {
                activity.showToast("数据加载失败");
            } else {
                activity.parseFans(fetchAtteUserInfo, page, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("数据加载失败");
        } finally {
            if (refresh) {
                Message obtain = Message.obtain();
                obtain.arg1 = 1;
                obtain.what = 1001063;
                activity.handler.sendMessage(obtain);
            } else {
                Message obtain2 = Message.obtain();
                obtain2.arg1 = 1;
                obtain2.what = 1001064;
                activity.handler.sendMessage(obtain2);
            }
            // Cleared after the message is posted, on success, on an empty reply and on an
            // exception alike.
            activity.fansLoading = false;
        }
    }
}
