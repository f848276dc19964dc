/*
 * Loads the layout JSON for a file, first through ApiClient.loadPollyFile and then from the server
 * through fetchPollyFile. If the first source yields non-empty data, it is posted at once. The
 * server reply is still fetched but is not posted, so postPollyResult runs at most once per run.
 * fetchingDetail marks the work, and the finally block clears it and sends 1001068.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

class JsonDataLoader implements Runnable {
    final NewNewMatchDressDetailActivity activity;
    private final String fileId;

    JsonDataLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity, String fileId) {
        this.activity = newNewMatchDressDetailActivity;
        this.fileId = fileId;
    }

    @Override
    public void run() {
        try {
            activity.fetchingDetail = true;
            String key = "";
            key = JsonParser.encodeKeyValueEntry(key, "file_id", fileId);
            Log.i("msg", "jsonpagenum===" + key);
            // 已取得数据时,请求结果不再提交
            boolean fromLocal = false;
            JsonDataModel jsonDataModel = ApiClient.loadPollyFile(activity, key);
            if (jsonDataModel != null) {
                String jsonData = jsonDataModel.getJsonData();
                if (!TextUtils.isEmpty(jsonData)) {
                    activity.postPollyResult(jsonData);
                    fromLocal = true;
                }
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("jsonid", "");
            params.put("file_id", fileId);
            Log.i("msg", params.toString());
            // The request is made in both cases. Its reply is posted only when the first source
            // gave nothing.
            String jsonintent = ApiClient.fetchPollyFile(activity, params, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                if (!fromLocal) {
                    activity.postPollyResult(jsonintent);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.fetchingDetail = false;
            activity.handler.sendEmptyMessage(1001068);
        }
    }
}
