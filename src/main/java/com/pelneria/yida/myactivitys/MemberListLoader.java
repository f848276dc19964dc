/*
 * Background loader for the member list of one discussion. It posts a JSON body with the
 * activity's type, the comma-joined member ids and the discussion id, and passes a page=0
 * parameter string and an empty map to ApiClient.fetchDiscussionMemberList. A non-empty reply goes
 * to loadMemberPage with the locally computed page and offset. An empty reply or an exception
 * shows a failure toast. The finally block posts 1001064 after a refresh or 1001063 after a
 * load-more, then clears loading.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class MemberListLoader implements Runnable {
    final FriendClubForMemberActivity activity;
    private final boolean refresh;

    MemberListLoader(FriendClubForMemberActivity friendclubformemberactivity, boolean flag) {
        activity = friendclubformemberactivity;
        refresh = flag;
    }

    public void run() {
        activity.loading = true;
        try {
            int pagenum = -1;
            int page = 0;
            int start = 0;
            String result = null;
            if (!refresh) {
                if (activity.members != null && activity.members.size() > 0) {
                    start = activity.members.size();
                    // With pageSize 10 and 12 members held, start is 12 and page is 1, so pagenum
                    // becomes 12. Under 10 members keep page 0 and pagenum -1.
                    page = (int) Math.floor(activity.members.size() / FriendClubForMemberActivity.pageSize);
                }
            } else {
                pagenum = -1;
            }
            // only pages after the first pass their start offset
            if (page != 0) {
                pagenum = start;
            }

            String pagesize = "" + FriendClubForMemberActivity.pageSize;
            // The request always carries page 0. The page computed above only reaches
            // loadMemberPage.
            int requestPage = 0;
            String params = "";
            params = JsonParser.encodeKeyValueEntry(params, "page", String.valueOf(requestPage));
            HashMap<String, String> maps = new HashMap<String, String>();
            Log.i("msg", maps.toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", activity.type);
            // requestSource is the comma-joined list from DiscussionInfoCallback2. If it is null,
            // org.json's put leaves userIdStr out of the body.
            jsonObject.put("userIdStr", activity.requestSource);
            jsonObject.put("discussionId", activity.discussionId);
            String s = jsonObject.toString();
            result = ApiClient.fetchDiscussionMemberList(activity, maps, s, params);
            if (!TextUtils.isEmpty(result)) {
                activity.loadMemberPage(result, page, pagenum);
            } else {
                activity.showToastMessage("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastMessage("数据加载失败");

        } finally {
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
            activity.loading = false;
        }
    }
}
