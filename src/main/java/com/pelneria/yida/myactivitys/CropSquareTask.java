/*
 * Background job that crops a square of side cropSize from a given bitmap, centred vertically
 * within a height of sourceSize, then saves it and stores the result as the user's photo. The
 * "path@width@height" string from the save is split into a new UserPhotoModel, message 1001004 is
 * posted, and uploading is cleared in finally.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.SystemUtils;

class CropSquareTask implements Runnable {
	CropSquareTask(DealPicActivity at, int size1, int size2, Bitmap bm) {
		this.activity = at;
		this.sourceSize = size1;
		this.cropSize = size2;
		this.bitmap = bm;
	}

	@Override
	public void run() {
		try {
			// Vertical offset that centres the square: sourceSize 1000 and cropSize 600 give
			// offset 200, so rows 200 to 800 are kept; the left edge is always 0.
			int offset = (sourceSize - cropSize) / 2;
			Bitmap target = BitmapUtils2.cropToRect(bitmap, new Rect(0, offset,
					cropSize, cropSize + offset), new RectF(0, 0, cropSize,
					cropSize));
			String path = activity.saveBitmapUrl(target, cropSize, cropSize);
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
	private final Bitmap bitmap;
	private final int cropSize;
	private final int sourceSize;

}
