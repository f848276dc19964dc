/*
 * Fetches one page of users matching the activity's searchName and hands the raw response to
 * parseUserPage along with the page index and an offset. A refresh asks for page 0 with offset -1;
 * a load-more derives the page from how many users are already shown. The finally block posts
 * 1001063 after a refresh or 1001064 after a load-more, then clears loading.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class SearchUserResultLoadRunnable implements Runnable {
    final SearchUserResultActivity activity;
    private final boolean refresh;

    SearchUserResultLoadRunnable(SearchUserResultActivity paramSearchUserResultActivity, boolean paramBoolean) {
        this.activity = paramSearchUserResultActivity;
        this.refresh = paramBoolean;
    }

    @Override
    public void run() {
        int i = -1;
        this.activity.loading = true;
        try {
            int j;
            int k;
            // when loading more, the page index follows from the users already shown
            if (!this.refresh) {
                if ((this.activity.users != null) && (this.activity.users.size() > 0)) {
                    j = this.activity.users.size();
                    // with 20 users and a PAGE_SIZE of 10, k is 2 and j is 20, so page 2 is
                    // requested; 5 users give page 0.
                    k = (int) Math.floor(this.activity.users.size() / SearchUserResultActivity.PAGE_SIZE);
                } else {
                    j = 0;
                    k = 0;
                }
            } else {
                j = -1;
                k = 0;
            }
            // the offset is the user count only when the page is past 0; page 0, which includes
            // every refresh, passes -1.
            if (k != 0) {
                i = j;
            }
            String str1 = "" + SearchUserResultActivity.PAGE_SIZE;
            // the query string's page entry is fixed at 0; the real page index travels in the JSON
            // body.
            String str2 = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> localHashMap = new HashMap<>();
            Log.i("msg", localHashMap.toString());
            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("page", String.valueOf(k));
            localJSONObject1.put("num", str1);
            localJSONObject1.put("name", this.activity.searchName);
            String str3 = localJSONObject1.toString();
            Log.i("msg", "json" + str3.toString());
            String str4 = ApiClient.fetchSearchDaren(this.activity, localHashMap, str3, str2);
            // an empty response shows the failure toast and never calls parseUserPage.
            if (!TextUtils.isEmpty(str4))
                this.activity.parseUserPage(str4, k, i);
            else
                this.activity.postToast("数据加载失败");
        } catch (Exception localException) {
            localException.printStackTrace();
            this.activity.postToast("数据加载失败");
        } finally {
            // sent in finally so the list gets its completion message even after an error; loading
            // is cleared only after the message goes out.
            Message localMessage = Message.obtain();
            if (this.refresh) {
                localMessage.arg1 = 0;
                localMessage.what = 1001063;
                this.activity.handler.sendMessage(localMessage);
            } else {
                localMessage.arg1 = 0;
                localMessage.what = 1001064;
                this.activity.handler.sendMessage(localMessage);
            }
            this.activity.loading = false;
        }
    }
}
