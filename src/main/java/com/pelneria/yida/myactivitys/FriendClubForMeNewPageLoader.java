/*
 * Background page load for the fans list. It sets fansLoading while it runs and posts a completion
 * message on every path. A refresh asks for page 0. A load-more derives the page from how many
 * fans are already held and requests it with num set to the page size and from=1. The reply goes
 * to loadFansPage along with the page and the start offset. Empty replies and exceptions show a
 * failure toast.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class FriendClubForMeNewPageLoader implements Runnable {
    final FriendClubForMeNewActivity activity;
    private final boolean refresh;

    FriendClubForMeNewPageLoader(FriendClubForMeNewActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void run() {
        activity.fansLoading = true;
        try {
            int pagenum = -1;
            int page = 0;
            int start = 0;
            String result = null;
            if (!refresh) {
                if (activity.fansUsers != null && activity.fansUsers.size() > 0) {
                    start = activity.fansUsers.size();
                    // With pageSize 10 and 25 fans held, start is 25 and page is floor(2.5) = 2.
                    // Fewer fans than pageSize give page 0, which is the same request as a
                    // refresh.
                    page = (int) Math.floor(activity.fansUsers.size() / FriendClubForMeNewActivity.pageSize);
                }
            } else {
                pagenum = -1;
            }
            // only pages after the first pass their start offset
            if (page != 0) {
                // A refresh, or a load-more with fewer than pageSize rows, leaves pagenum at -1
                // for loadFansPage.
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
            result = ApiClient.fetchAtteUserInfo(activity, maps, params);
            if (!TextUtils.isEmpty(result)) {
                activity.loadFansPage(result, page, pagenum);
            } else {
                activity.showToastMessage("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastMessage("数据加载失败");

        } finally {
            // The message goes out on success, an empty reply and an exception alike. arg1 is 1
            // here, whereas the attention and member loaders use 0. 1001064 marks a refresh and
            // 1001063 a load-more.
            Message msg = Message.obtain();
            if (refresh) {
                msg.arg1 = 1;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            } else {
               msg.arg1 = 1;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            }
            activity.fansLoading = false;
        }
    }
}
