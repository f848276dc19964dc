/*
 * Runs off the UI thread to scan the device's external image store for JPEG and PNG files, ordered
 * by modification date, and appends one picture model per file to the activity's shared picList.
 * While it runs, the activity's loadingShown flag is true. Results go back through the activity's
 * handler: message 1001032 when the list holds any entries, then 1001036 from the finally block,
 * which also runs after a failure.
 */
package com.pelneria.yida.myactivitys;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.pelneria.yida.models.FashionClubItemCmmtPicModel;

class AlbumImageLoader implements Runnable {
    final FashClubAlbumActivity activity;

    AlbumImageLoader(FashClubAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingShown = true;
        Cursor cursor = null;

        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = activity.getContentResolver();
            // The two selection arguments fill the two placeholders, so only those MIME types
            // match, and rows come back in ascending date_modified order.
            cursor = contentResolver.query(uri, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_modified");

            if (cursor != null) {
                Log.i("", "");
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    FashionClubItemCmmtPicModel pic = new FashionClubItemCmmtPicModel();
                    pic.setImage_id("album_file://" + path);
                    pic.setPath("file://" + path);
                    pic.setFromCloth(activity.fromSource);
                    if (activity.isPicSelectedByPath("file://" + path)) {
                        pic.setSelectedFlag("selected");
                    }
                    activity.picList.add(pic);
                }
            }

            // picList is appended to and never cleared here, so this size test also counts entries
            // left from earlier runs.
            if (activity.picList.size() > 0) {
                activity.handler.sendEmptyMessage(1001032);
            } else {
                activity.showMessage("获取不到图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resetting the flag and closing the cursor in finally keeps both correct even when
            // the query or the loop throws.
            activity.loadingShown = false;
            activity.handler.sendEmptyMessage(1001036);
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
