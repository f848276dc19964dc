/*
 * Runs as a Runnable for NewAddTagActivity to build the photo tag model from contentImage. It
 * swaps the model's image path for a fresh random UUID name, fills brand from tagContentView and
 * style and scene from the joined tag lists, then serializes the model to JSON with fastjson.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.AddPollyUsrPhotoTagModel;
import com.pelneria.yida.util.SystemUtils;

class BuildTagModelTask implements Runnable {
    final NewAddTagActivity activity;

    BuildTagModelTask(NewAddTagActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        AddPollyUsrPhotoTagModel taggedImage = null;
        // sourceName picks the argument to buildPhotoTagModel: true for "SigleMatchFragment",
        // false for "FastMatchFragment".
        if (activity.sourceName.equals("SigleMatchFragment")) {
            taggedImage = this.activity.contentImage.buildPhotoTagModel(true);
        } else if (activity.sourceName.equals("FastMatchFragment")) {
            taggedImage = this.activity.contentImage.buildPhotoTagModel(false);
        }
        String picName = SystemUtils.randomUuid();
        // The original path is read before setImage replaces it with the random name, so the log
        // line can still show both.
        String path = taggedImage.getImage();
        taggedImage.setImage(picName);
        Log.i("msg", "path" + path + "name" + picName);
        String label = this.activity.tagContentView.getMapString();
        taggedImage.setBrand(label);
        String styleStr = this.activity.joinTags(this.activity.styleTags);
        String sceneStr = this.activity.joinTags(this.activity.sceneTags);
        taggedImage.setStyle(styleStr);
        taggedImage.setScene(sceneStr);
        String jsonImagemodel = JSON.toJSONString(taggedImage);
    }
}
