/*
 * Runs as a background task that asks the server whether a newer Android build exists. It sends
 * the installed version code and parses the JSON reply into an update model. When the reply
 * carries a download URL, it stores the URL in a shared static field and posts the upgrade dialog
 * to the UI thread. The activity's threadStarted flag is raised for the whole run and cleared in
 * finally, even when the request or parsing throws.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.config.Constants;
import com.pelneria.yida.models.AppUpdateModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.SystemUtils;

import java.util.HashMap;

/**
 * Background task that checks for Android app updates via API,
 * and shows an upgrade dialog if the server returns a download URL.
 */
class AppUpdateChecker implements Runnable {

    final NewHomeActivity activity;

    AppUpdateChecker(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.threadStarted = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("version", String.valueOf(SystemUtils.getAppVersionCode((Context) activity)));
            Log.i("msg", "app params" + params);
            String response = ApiClient.fetchAndroidUpdate(activity, params);
            if (!TextUtils.isEmpty(response)) {
                AppUpdateModel updateModel = JSON.parseObject(response, AppUpdateModel.class);
                if (updateModel != null) {
                    String downUpdateUrl = updateModel.getUrl();
                    String info = updateModel.getInfo();
                    if (!TextUtils.isEmpty(downUpdateUrl)) {
                        // Stored before the dialog is posted, so the URL is already set when the
                        // dialog appears.
                        Constants.downUpdateUrlKey = downUpdateUrl;
                        activity.runOnUiThread(new AppUpdateDialogRunnable(this, info));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.threadStarted = false;
        }
    }
}
