/*
 * Copies the edited profile choices from ChangeStyleActivity into its shared postModel and
 * serialises the model to JSON. It then compares that JSON with the activity's originalJson, saves
 * it through ApiClient and signals the activity's handler. The task reads and writes activity
 * fields directly, so the lists, originalJson and birthdayView must be set before it runs. Any
 * exception is printed, and the handler message is then not sent.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.models.TotallookPostModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

class ChangeStyleSaveTask implements Runnable {

    final ChangeStyleActivity activity;

    ChangeStyleSaveTask(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // postModel is changed in place, so the activity sees these values afterwards.
            TotallookPostModel postLocal = activity.postModel;

            // Each list becomes one comma-joined string through JsonParser.joinWithComma.
            postLocal.setStyle(JsonParser.joinWithComma(activity.styleList));
            postLocal.setScene(JsonParser.joinWithComma(activity.sceneList));
            postLocal.setBrand_2(JsonParser.joinWithComma(activity.brandList));

            postLocal.setStature(activity.stature);
            postLocal.setWeight(activity.weight);
            postLocal.setBirthday(activity.birthdayView.getText().toString());

            // The loading message shows only when at least one style is chosen and a loading
            // dialog exists.
            if (activity.styleList != null && activity.styleList.size() > 0) {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.showMessage(activity.getResources().getString(R.string.ischangestyle));
                }
            }

            String nowJson = JSON.toJSONString(postLocal);

            // needChange becomes true when exactly one of the two strings is empty, or when both
            // are non-empty and differ. It becomes false when both are empty. When both are
            // non-empty and equal, needChange keeps whatever value it already had.
            if (!TextUtils.isEmpty(nowJson) && !TextUtils.isEmpty(activity.originalJson)) {
                if (activity.originalJson.equals(nowJson)) {
                } else {
                    activity.needChange = true;
                }
            } else if (TextUtils.isEmpty(nowJson) && TextUtils.isEmpty(activity.originalJson)) {
                activity.needChange = false;
            } else {
                activity.needChange = true;
            }

            Log.i("msg", "cur" + activity.originalJson + "now" + nowJson + "isneedchange" + activity.needChange);

            JsonDataModel saveModel = new JsonDataModel();
            saveModel.setJsonName("ChangeStyleActivity");
            saveModel.setJsonPageNum("ChangeStyleActivity");
            saveModel.setJsonData(nowJson);
            saveModel.setJsonId("");
            Log.i("msg", saveModel.toString());
            // The save uses fixed name and page keys and an empty id, with nowJson as the data.
            ApiClient.saveModel(activity, saveModel);

            // This message goes out only after the save call returns without throwing.
            activity.handler.sendEmptyMessage(1001026);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
