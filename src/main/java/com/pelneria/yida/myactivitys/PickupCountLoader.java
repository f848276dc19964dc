/*
 * Adds the current item to the user's favorites. The id goes into BaseApplication.likedIds before
 * the request, so it is recorded even if the call fails. A reply carrying a non-empty pickup_count
 * updates the count and self flag on activity.detailModel, shows a toast through FavoriteToast on
 * the UI thread, and reposts the model as 1001047, the same message DressDetailLoader uses.
 * collecting is set for the duration and cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

class PickupCountLoader implements Runnable {

    /**
     * Package-visible so FavoriteToast can reach the activity through this task.
     */
    final NewNewMatchDressDetailActivity activity;

    PickupCountLoader(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //本地缓存记录该单品
        activity.collecting = true;
        BaseApplication.likedIds.add(activity.itemId);
        try {
            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", activity.itemId);
            Log.i("msg", params.toString());
            String jsonintent = ApiClient.fetchPickupUnit(activity, params, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                JSONObject object = new JSONObject(jsonintent);
                if (!object.isNull("pickup_count")) {
                    String pickup_count = object.getString("pickup_count");
                    if (!TextUtils.isEmpty(pickup_count)) {
                        //更新收藏数,并且发出收藏成功的提示
                        activity.detailModel.setPickup_count(pickup_count);
                        activity.detailModel.setSelf_pickup("yes");
                        activity.runOnUiThread(new FavoriteToast(this));
                        Message msg = Message.obtain();
                        msg.what = 1001047;
                        msg.obj = activity.detailModel;
                        activity.handler.sendMessage(msg);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.collecting = false;
        }
    }
}
