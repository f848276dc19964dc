/*
 * Sends a request to join one discussion in the background and reports the outcome through
 * sendToastMessage on FriendClubForLikeTeamActivity. The discussion id goes in a JSON body, the
 * query string carries page 0 and the map is empty. Success needs a status of "ok". An empty
 * reply, any other status or an exception reports failure.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

class LikeTeamApplyTask implements Runnable {
    final FriendClubForLikeTeamActivity activity;
    private final String discussionId;

    LikeTeamApplyTask(FriendClubForLikeTeamActivity friendClubForLikeTeamActivity, String str) {
        activity = friendClubForLikeTeamActivity;
        discussionId = str;
    }

    @Override
    public void run() {
        try {
            String str = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> hashMap = new HashMap<>();
            Log.i("msg", hashMap.toString());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("discussionId", discussionId);
            String obj = jSONObject.toString();
            String userApplyDiscussion = ApiClient.userApplyDiscussion(activity, hashMap, obj, str);
            if (!TextUtils.isEmpty(userApplyDiscussion)) {
                JSONObject jSONObject2 = new JSONObject(userApplyDiscussion);
                // A reply without a status field falls through with no toast at all.
                if (!jSONObject2.isNull("status")) {
                    // isEqualNonEmpty treats an empty status the same as any other non-"ok" value.
                    if (ViewHelper.isEqualNonEmpty(jSONObject2.getString("status"), "ok")) {
                        activity.sendToastMessage("申请成功");
                    } else {
                        activity.sendToastMessage("申请失败");
                    }
                }
            } else {
                activity.sendToastMessage("申请失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendToastMessage("申请失败");
        } finally {
            // Reset in finally, on every path including exceptions, so lastRequest does not stay
            // set after the task ends.
            activity.lastRequest = "";
        }
    }
}
