/*
 * Builds a PGSelfPubModel from a title, info text and, when the publish dialog exists, its
 * selected brand, style, scene and body names. It serializes the model with fastjson and submits
 * it through NewClothLayout.submitLove. On success it clears photoPages for target 2 or
 * inventPages for 22 and sends 1001034 with target in arg1; failure or any exception sends
 * 1001035.
 */
package com.pelneria.yida.widgets;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.PGSelfPubModel;
import com.pelneria.yida.util.JsonParser;

class SubmitPublishTask implements Runnable {
    final NewClothLayout owner;
    private final String tagTitle;
    private final String tagInfo;
    private final String pendingUrl;
    private final int target;

    SubmitPublishTask(NewClothLayout owner, String tagTitle, String tagInfo, String pendingUrl, int target) {
        this.owner = owner;
        this.tagTitle = tagTitle;
        this.tagInfo = tagInfo;
        this.pendingUrl = pendingUrl;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // busy stays true from here until the finally block, whether the submit succeeds,
            // fails or throws.
            owner.busy = true;
            PGSelfPubModel model = new PGSelfPubModel();
            model.setTitle(this.tagTitle);
            model.setInfo(this.tagInfo);
            if (owner.publishDialog != null) {
                // Each name list is joined with commas; only the brand string is then passed
                // through appendCategoryTag.
                model.setBrand(JsonParser.appendCategoryTag(JsonParser.joinWithComma(owner.publishDialog.brandNames)));
                model.setStyle(JsonParser.joinWithComma(owner.publishDialog.styleNames));
                model.setScene(JsonParser.joinWithComma(owner.publishDialog.sceneNames));
                model.setBody(JsonParser.joinWithComma(owner.publishDialog.bodyNames));
            }
            String postJson = JSON.toJSONString(model);
            Log.i("msg", "makejson" + postJson);
            if (owner.submitLove(this.pendingUrl, postJson)) {
                if (this.target == 2) {
                    owner.photoPages.clear();
                } else if (this.target == 22) {
                    owner.inventPages.clear();
                }
                Message msg = Message.obtain();
                msg.arg1 = this.target;
                msg.what = 1001034;
                owner.handler.sendMessage(msg);
            } else {
                owner.handler.sendEmptyMessage(1001035);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(1001035);
        } finally {
            owner.busy = false;
        }
    }
}
