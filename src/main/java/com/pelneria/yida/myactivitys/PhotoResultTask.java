/*
 * Background job that turns the Uri returned to CameraActivity into a UserPhotoModel and posts it
 * to messageHandler. A Uri path ending in .png or .jpg is used as the file path directly. Any
 * other path is resolved through the content resolver's _data column. A built model is posted as
 * message 1001015. A missing row, a missing column or a null model posts 90009000, while a null
 * Uri or an empty path posts nothing.
 */
package com.pelneria.yida.myactivitys;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.BitmapUtils2;

class PhotoResultTask implements Runnable {
    final CameraActivity activity;
    private final Intent intent;

    PhotoResultTask(CameraActivity camera, Intent intent1) {
        activity = camera;
        intent = intent1;
    }

    public void run() {
        Uri uri = intent.getData();
        Cursor cursor = null;
        String str1 = "_data";
        if (!TextUtils.isEmpty(str1)) {
            if (uri != null) {
                String path_data = uri.getPath();
                if (!TextUtils.isEmpty(path_data)) {
                    if (!path_data.endsWith(".png") && !path_data.endsWith(".jpg")) {
                        String[] proj = {"_data"};
                        ContentResolver contentresolver = activity.getContentResolver();
                        cursor = contentresolver.query(uri, proj, null, null, null);
                        Log.i("msg", "Photo Path:" + cursor.toString());
                        try {
                            int column_index = cursor.getColumnIndex(proj[0]);
                            // getColumnIndex returns -1 when the provider has no _data column, and
                            // moveToFirst fails on an empty result. Either case reports 90009000
                            // and returns. The finally block still closes the cursor on that early
                            // return.
                            if (!cursor.moveToFirst() || column_index < 0) {
                                activity.messageHandler.sendEmptyMessage(90009000);
                                return;
                            }
                            path_data = cursor.getString(column_index);
                        } finally {
                            cursor.close();
                        }
                    }
                    Log.i("msg", "Photo Path:" + path_data);
                    // The model is built against the activity's screen width and height. Any
                    // non-null result becomes the obj of message 1001015.
                    UserPhotoModel photoModel = BitmapUtils2.buildUserPhoto(activity, path_data, activity.screenWidth, activity.screenHeight);
                    if (photoModel != null) {
                        Message msg = Message.obtain();
                        msg.obj = photoModel;
                        msg.what = 1001015;
                        activity.messageHandler.sendMessage(msg);
                    } else {
                        activity.messageHandler.sendEmptyMessage(90009000);
                    }
                }
            }
        }
    }
}
