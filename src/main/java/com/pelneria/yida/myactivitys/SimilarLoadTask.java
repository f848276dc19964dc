/*
 * Fetches one page of similar users for SimilarActivity and hands the reply to parseUserPage.
 * While it runs, the activity's loading flag is set, and the listeners check that flag. On a
 * refresh it always asks for page 0; otherwise it works out the next page from how many users are
 * already held. The finally block posts a different handler message for refresh and for load-more,
 * on success and on failure alike, so the list UI can end its refresh or load state.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * A background task that loads similar user list.
 */
class SimilarLoadTask implements Runnable {

    private final boolean refresh;
    final SimilarActivity activity;

    SimilarLoadTask(SimilarActivity activity, boolean refresh) {

        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {

        int jsonID = -1;
        int pageIndex = 0;

        // Set before the request so that SimilarListViewListener refuses to start an overlapping
        // load.
        activity.loading = true;
        try {

            if (!refresh) {
                if (activity.users != null && activity.users.size() > 0) {
                    // Counts the full pages already held. With 25 users and a page size of 10 this
                    // gives 2, so the zero-based page 2 (the third page) is requested next.
                    pageIndex = (int) Math.floor(activity.users.size() / SimilarActivity.PAGE_SIZE);
                    // the current item count is only passed on past the first page
                    if (pageIndex != 0) {
                        // The current user count is passed to parseUserPage only beyond the first
                        // page. In the 25-user example jsonID becomes 25; otherwise it stays -1.
                        jsonID = activity.users.size();
                    }
                }
            }

            int pageNum = (jsonID == 0 ? 0 : pageIndex);

            String strpagesize = SimilarActivity.PAGE_SIZE + "";
            // The paging values go into an encoded key/value string and are then parsed back into
            // the params map, so both arguments to the API call carry page and num.
            String jsonNumstr = JsonParser.encodeKeyValueEntry("", "page",
                    String.valueOf(pageNum));
            jsonNumstr = JsonParser.encodeKeyValueEntry(jsonNumstr, "num", strpagesize);
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(JsonParser.parseKeyValueMap(jsonNumstr));
            Log.i("msg", params.toString());
            String json3 = ApiClient.getMainPageSimilarUser(activity, params, jsonNumstr);
            if (!TextUtils.isEmpty(json3)) {
                activity.parseUserPage(json3, pageNum, jsonID);
            } else {
                // An empty reply shows the same failure toast as an exception does below.
                activity.postToast("数据加载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();

            activity.postToast("数据加载失败");
        } finally {
            // Posted on every path, including failures, so the list never waits on a load that has
            // ended. Message 1001063 follows a refresh and 1001064 follows a load-more, and arg1
            // is 0 in both.
            Message message = Message.obtain();
            if (refresh == true) {
                message.arg1 = 0;
                message.what = 1001063;
                activity.handler.sendMessage(message);
            } else {
                message.arg1 = 0;
                message.what = 1001064;
                activity.handler.sendMessage(message);
            }

            activity.loading = false;
        }

    }

}
