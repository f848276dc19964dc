/*
 * Background job that loads the source picture scaled to the screen, cuts the largest centred
 * square out of it, and saves it as the user's photo. The save call returns "path@width@height",
 * which is split into a new UserPhotoModel with a random image id before message 1001004 goes to
 * the activity handler. The uploading flag is cleared in finally whatever happens.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.SystemUtils;
import com.galmera.siglematchcontrolview.FileUtil;

class CropImageTask implements Runnable {
	CropImageTask(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public void run() {
		try {

			Bitmap src = FileUtil.getImageFromLocal(activity.sourcePicUrl,
					activity.screenWidth, activity.screenHeight);
			int size1 = src.getWidth();
			int size2 = src.getHeight();
			int size = 0;
			int x = 0;
			int y = 0;

			// Centre the square along the longer side: an 800x600 bitmap gives size 600, x = 100
			// and y = 0, keeping columns 100 to 700.
			if (size1 > size2) {
				size = size2;
				x = (size1 - size) / 2;
			} else {
				size = size1;
				y = (size2 - size) / 2;
			}

			Bitmap target = BitmapUtils2.cropToRect(src, new Rect(x, y, x
					+ size, y + size),
					new RectF(0, 0, 500, 500));

			if (target != null) {
				Log.i("msg", "bitw" + target.getWidth());
			}

			// 返回格式：路径@宽@高
			String path = activity.saveBitmapUrl(target, size, size);
			if (!TextUtils.isEmpty(path)) {

				if (path.contains("@")) {

					activity.userPhoto = new UserPhotoModel();

					String[] pArr = path.split("@");

					activity.userPhoto.setPath(pArr[0]);
					activity.userPhoto.setImage_w(Integer.parseInt(pArr[1]));
					activity.userPhoto.setImage_h(Integer.parseInt(pArr[2]));
					activity.userPhoto.setImage(SystemUtils.randomUuid());

					activity.handler.sendEmptyMessage(1001004);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.uploading = false;
		}
	}

	final DealPicActivity activity;
}
