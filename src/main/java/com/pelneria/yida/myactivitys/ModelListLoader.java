/*
 * Reads the bundled asset model_list.json for CreateMatchActivity and parses it with TempletParser
 * into template models. When at least one model is found, it swaps them into templetModels and
 * sends message 1001002 to the activity's handler. A failure while reading or parsing is printed
 * and leaves templetModels unchanged.
 */
package com.pelneria.yida.myactivitys;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.TempletParser;
import com.galmera.siglematchcontrolview.templetview.TempletModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

class ModelListLoader implements Runnable {
    final CreateMatchActivity activity;

    ModelListLoader(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            AssetManager manager = activity.getAssets();
            inputStream = manager.open("model_list.json");
            int i;
            byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1, so the whole file is
            // buffered before decoding.
            while ((i = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, i);
            }
            // Decoding the full buffer as UTF-8 at once keeps multi-byte characters from being
            // split at chunk boundaries.
            String content = new String(outputStream.toByteArray(), "UTF-8");
            Log.i("msg", "assetjson" + content);
            if (!TextUtils.isEmpty(content)) {
                List<TempletModel> models = TempletParser.parseTempletModels(content);
                Log.i("msg", "assetjson" + models.toString());
                if (models != null && models.size() > 0) {
                    // clear empties the old list object before the field points at the new one, so
                    // any other holder of the old list sees it empty.
                    activity.templetModels.clear();
                    activity.templetModels = models;
                    activity.handler.sendEmptyMessage(1001002);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally. A close error is printed and not rethrown.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
