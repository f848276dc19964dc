/*
 * Runs on a background thread to save the owning SigleMatchFragment's current match as a
 * PollyFileModel. It fills the model from the owner's tag, label, photo, tag-dialog name lists and
 * the layout data of matchFrameLayout. The model is serialized with fastjson and sent through
 * ApiClient.savePollyFile with action "save_pub". A response whose status is "ok" sends 1001017 to
 * owner.messageHandler. Every other response goes to sendErrorMessage.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.galmera.siglematchcontrolview.PollyFileModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存搭配文件的后台任务。
 */
class PollyUploader implements Runnable {

    final SigleMatchFragment owner;

    PollyUploader(SigleMatchFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        // Without a user photo nothing is built or sent, so the owner receives neither a success
        // nor an error message.
        if (owner.userPhoto == null) {
            return;
        }
        PollyFileModel fileModel = new PollyFileModel();
        fileModel.setTitle(owner.tag);
        fileModel.setFile_id("");
        fileModel.setInfo(owner.label);
        fileModel.setImage(owner.userPhoto.getImage());

        // Brand, style and scene names from the tag dialog are each joined into one
        // comma-separated string.
        String tagbrad = JsonParser.joinWithComma(owner.tagDialog.brandNames);
        Log.i("msg", "tagbdstr" + tagbrad);
        fileModel.setBrand(tagbrad);

        String tagstyle = JsonParser.joinWithComma(owner.tagDialog.styleNames);
        Log.i("msg", "tagstStr" + tagstyle);
        fileModel.setStyle(tagstyle);

        String tagscene = JsonParser.joinWithComma(owner.tagDialog.sceneNames);
        fileModel.setScene(tagscene);

        fileModel.setList(owner.matchFrameLayout.getMoreMultiTouchViewData());
        String json = JSON.toJSONString(fileModel);
        Log.i("msg", "makejson" + json);

        // A paging parameter for page 0, sent alongside the model JSON.
        String json1 = JsonParser.encodeKeyValueEntry("", "page", "0");
        HashMap<String, String> action = new HashMap<String, String>();
        action.put("action", "save_pub");
        String jsonIntent = ApiClient.savePollyFile(owner.getActivity(), action, json, json1);
        Log.i("msg", "jsonintent" + jsonIntent);
        if (!TextUtils.isEmpty(jsonIntent)) {
            try {
                JSONObject jobj = new JSONObject(jsonIntent);
                boolean allok = false;
                // The isNull check avoids a JSONException when "status" is absent. A missing
                // status, an empty status or any value other than "ok" leaves allok false and
                // reports an error.
                if (!jobj.isNull("status")) {
                    String status = jobj.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        allok = true;
                        owner.messageHandler.sendEmptyMessage(1001017);
                    }
                }
                if (!allok) {
                    owner.sendErrorMessage("reslove json NO ok");
                }
            } catch (JSONException e) {
                Log.i("msg", "reslove json error");
                owner.sendErrorMessage("reslove json error");
            }
        } else {
            Log.i("msg", " ruquest polly file json error");
            owner.sendErrorMessage(" ruquest polly file json error");
        }

    }
}
