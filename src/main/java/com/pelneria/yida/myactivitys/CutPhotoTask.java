/*
 * Saves the cut image from the match layout, turns the result into the activity's userPhoto and
 * then notifies the handler. The layout returns path, width and height joined by @. A missing
 * result, or one without @, only logs and toasts.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.SystemUtils;

class CutPhotoTask implements Runnable {
    final NewMatchDressDetailActivity activity;

    CutPhotoTask(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String nPath = this.activity.matchLayout.toSaveCutRl();
            if (!TextUtils.isEmpty(nPath)) {
                if (nPath.contains("@")) {
                    this.activity.userPhoto = new UserPhotoModel();
                    // Example: a/b.jpg@640@960 gives path a/b.jpg, width 640 and height 960; a
                    // missing or non-numeric part throws and is caught below.
                    String[] ss = nPath.split("@");
                    this.activity.userPhoto.setPath(ss[0]);
                    this.activity.userPhoto.setImage_w(Integer
                            .parseInt(ss[1]));
                    this.activity.userPhoto.setImage_h(Integer
                            .parseInt(ss[2]));
                    this.activity.userPhoto.setImage(SystemUtils.randomUuid());
                    this.activity.handler.sendEmptyMessage(1001005);
                } else {
                    Log.i("msg", "path is no @");
                    this.activity.toastMessage("path is no @");
                }
            } else {
                Log.i("msg", "path is null");
                this.activity.toastMessage("path is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Message 1001036 follows every attempt, whether it succeeded or not, unless
            // saveAsPolly is set.
            if (!this.activity.saveAsPolly) {
                this.activity.handler.sendEmptyMessage(1001036);
            }
        }
    }
}
