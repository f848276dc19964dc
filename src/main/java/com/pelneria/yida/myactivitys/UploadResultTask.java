/*
 * Background job that saves the bitmap at the given width and height and records the user photo
 * when the save returns a "path@width@height" string. When the activity came from
 * PhotoGraphFragment, the original source path and size are kept instead of the saved ones. Either
 * way a random image id is set and message 1001004 is posted.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;

class UploadResultTask implements Runnable {
	UploadResultTask(DealPicActivity at, Bitmap bm, int size1, int size2) {
		this.activity = at;
		this.bitmap = bm;
		this.width = size1;
		this.height = size2;
	}

	@Override
	public void run() {
		try {
			// 统一处理返回的照片，生成@ 前的名称及宽与高
			String path = activity.saveBitmapUrl(bitmap, width, height);
			if (!TextUtils.isEmpty(path)) {

				if (path.contains("@")) {

					activity.userPhoto = new UserPhotoModel();
					if (ViewHelper.isEqualNonEmpty("PhotoGraphFragment",
							activity.sourceName)) {

						activity.userPhoto.setPath(activity.sourcePicUrl);
						activity.userPhoto.setImage_w(activity.sourceWidth);
						activity.userPhoto.setImage_h(activity.sourceHeight);
						activity.userPhoto.setImage(SystemUtils.randomUuid());
					} else {

						String[] pArr = path.split("@");
						activity.userPhoto.setPath(pArr[0]);
						activity.userPhoto.setImage_w(Integer.parseInt(pArr[1]));
						activity.userPhoto.setImage_h(Integer.parseInt(pArr[2]));
						activity.userPhoto.setImage(SystemUtils.randomUuid());
					}
					activity.handler.sendEmptyMessage(1001004);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Whether or not saving succeeded, uploading is cleared and message 1001033 is sent
			// with arg1 5.
			activity.uploading = false;
			Message msg5 = Message.obtain();
			msg5.arg1 = 5;
			msg5.what = 1001033;
			activity.handler.sendMessage(msg5);
		}
	}

	final DealPicActivity activity;
	private final Bitmap bitmap;
	private final int height;
	private final int width;
}
