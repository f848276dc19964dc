/*
 * Turns the board's cut result into the photo to upload: it runs on a worker thread, splits the
 * returned "@"-joined string into userPhoto, and tells the fragment's handler whether it
 * succeeded.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.SystemUtils;

class CutSaveTask implements Runnable {
    final SigleMatchFragment fragment;
    
    CutSaveTask(SigleMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void run() {
		String saveCutInfo = fragment.matchFrameLayout.toSaveCutRl();
		if (!TextUtils.isEmpty(saveCutInfo)) {
			// 保存信息 路径 2宽 3高
			if (saveCutInfo.contains("@")) {
                fragment.userPhoto = new UserPhotoModel();
				// For example, "/a.jpg@640@480" gives path "/a.jpg", width 640 and height 480; the
				// image name is a fresh random UUID on every run.
				String[] ret = saveCutInfo.split("@");
                fragment.userPhoto.setPath(ret[0]);
                fragment.userPhoto.setImage_w(Integer.parseInt(ret[1]));
                fragment.userPhoto.setImage_h(Integer.parseInt(ret[2]));
                fragment.userPhoto.setImage(SystemUtils.randomUuid());
                fragment.messageHandler.sendEmptyMessage(1001005);
			} else {// 数据格式错误
                fragment.messageHandler.sendEmptyMessage(1001006);
			}
		} else {// 数据为空
            fragment.messageHandler.sendEmptyMessage(1001006);
		}
	}
}
