/*
 * Turns JPEG bytes from CameraActivity into a saved photo. It decodes and rotates the image, flips
 * it when orientation is 1, crops it toward 3:4 when needed and saves it. A UserPhotoModel then
 * goes to the activity's messageHandler, or 90009000 when the model is null. If the bytes do not
 * decode, nothing is sent.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;
import android.util.Log;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ImageFileUtils;

class ProcessPhotoTask implements Runnable {
    final CameraActivity activity;
    private final byte[] jpegData;
    private final int orientation;

    ProcessPhotoTask(CameraActivity act, byte[] data, int type) {
        this.activity = act;
        this.jpegData = data;
        this.orientation = type;
    }

    @Override
    public void run() {
        // 获取照片bitmap
        Bitmap bmSrcOri = BitmapFactory.decodeByteArray(this.jpegData, 0, this.jpegData.length);
        if (bmSrcOri != null) {
            // 照片旋转90度
            bmSrcOri = BitmapUtils2.rotate(bmSrcOri, 90.0F);
            if (this.orientation == 1) {
                // 照片左右翻转后再旋转180度
                bmSrcOri = BitmapUtils2.rotate(BitmapUtils2.flipHorizontal(bmSrcOri), 180.0F);
            }
            int bitmapWidth = bmSrcOri.getWidth();
            int bitmapHeight = bmSrcOri.getHeight();
            float idsdebug = 1.0f * bitmapWidth / bitmapHeight;
            Log.i("msg", "ids" + idsdebug);
            // 宽高比不为3:4时裁剪
            if (!(Math.abs(1.0f * bitmapWidth / bitmapHeight - 0.75F) < 0.03f)) {
                // 4：3 截取：
                Rect tRect = new Rect(0, this.activity.unitSize, bitmapWidth, bitmapHeight);

                // The first crop drops unitSize rows from the top. The second caps the height at
                // width*4/3: a 1080×1920 image that loses 100 rows is 1080×1820, and catchHeight
                // 1440 keeps its top 1440 rows.
                RectF tRectF = new RectF(0, 0, bitmapWidth, bitmapHeight - this.activity.unitSize);
                bmSrcOri = BitmapUtils2.cropToRect(bmSrcOri, tRect, tRectF);

                bitmapHeight = bmSrcOri.getHeight();
                bitmapWidth = bmSrcOri.getWidth();
                int catchHeight = bitmapWidth * 4 / 3;
                // A bitmap already shorter than 4/3 of its width keeps its full height, so the
                // result can be wider than 3:4.
                if (catchHeight > bitmapHeight) {
                    catchHeight = bitmapHeight;
                }
                // bitmapHeight is updated so that buildUserPhoto receives the cropped size.
                bitmapHeight = catchHeight;
                tRect = new Rect(0, 0, bitmapWidth, catchHeight);
                tRectF = new RectF(0, 0, bitmapWidth, catchHeight);
                bmSrcOri = BitmapUtils2.cropToRect(bmSrcOri, tRect, tRectF);
            }
            // 保存到本地
            String picPath = ImageFileUtils.saveCameraBitmap(bmSrcOri, this.activity);
            Log.i("msg", "pic has saved");
            // 释放内存
            bmSrcOri.recycle();
            System.gc();
            UserPhotoModel userPhoto = BitmapUtils2.buildUserPhoto(this.activity, picPath, bitmapWidth, bitmapHeight);

            if (userPhoto != null) {
                Message msgd = Message.obtain();
                msgd.obj = userPhoto;
                msgd.what = 1001015;
                this.activity.messageHandler.sendMessage(msgd);
            } else {
                this.activity.messageHandler.sendEmptyMessage(90009000);
            }
        }
    }
}
