/*
 * Background page load for the attention list. It sets attentionLoading for its duration. A
 * refresh requests page 0. A load-more computes the page from the number of attentionUsers held
 * and sends it with num set to the page size and from=1 through ApiClient.fetchMyAtteUser. A
 * non-empty reply goes to loadAttentionPage with the page and start offset. An empty reply or an
 * exception shows a failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class FriendClubForMePageLoader implements Runnable {
    final FriendClubForMeNewActivity activity;
    private final boolean refresh;

    FriendClubForMePageLoader(FriendClubForMeNewActivity friendclubformenewactivity, boolean flag) {
        activity = friendclubformenewactivity;
        refresh = flag;
    }

    public void run() {
        activity.attentionLoading = true;
        try {
            int pagenum = -1;
            int page = 0;
            int start = 0;
            String result = null;
            if (!refresh) {
                if (activity.attentionUsers != null && activity.attentionUsers.size() > 0) {
                    start = activity.attentionUsers.size();
                    // With pageSize 10 and 35 users held, start is 35 and page is 3. Nine or fewer
                    // users give page 0 and keep pagenum at -1.
                    page = (int) Math.floor(activity.attentionUsers.size() / FriendClubForMeNewActivity.pageSize);
                }
            } else {
                pagenum = -1;
            }
            // only pages after the first pass their start offset
            if (page != 0) {
                pagenum = start;
            }
            String pagesize = "" + FriendClubForMeNewActivity.pageSize;
            String params = "";
            params = JsonParser.encodeKeyValueEntry(params, "page", String.valueOf(page));
            params = JsonParser.encodeKeyValueEntry(params, "num", pagesize);
            params = JsonParser.encodeKeyValueEntry(params, "from", "1");
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.putAll(JsonParser.parseKeyValueMap(params));
            Log.i("msg", maps.toString());

            result = ApiClient.fetchMyAtteUser(activity, maps, params);
            if (!TextUtils.isEmpty(result)) {
                activity.loadAttentionPage(result, page, pagenum);
            } else {
                activity.showToastMessage("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastMessage("数据加载失败");

        } finally {
            // Posted whatever the outcome, with arg1 0, so the handler hears about every attempt.
            // what is 1001064 for a refresh and 1001063 for a load-more. attentionLoading is
            // cleared only after the post.
            Message msg = Message.obtain();
            if (refresh) {
                msg.arg1 = 0;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            }
            activity.attentionLoading = false;
        }
    }
}
