/*
 * Loads one page of photo items for ClothLayout on a background thread. It works out the next page
 * index from photoPages, then parses any locally stored JSON for that page through parsePhotoList.
 * Next it fetches the same page from the server and parses that result too. isLoadingPhoto stays
 * true for the whole run and is cleared in finally, after a handler message with arg1 3 is posted,
 * so the UI thread learns that every run has ended, including runs that threw.
 */
package com.pelneria.yida.widgets;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class ClothPageLoadTask implements Runnable {
    final ClothLayout layout;
    private final boolean refresh;
    private final boolean skipLocal;

    ClothPageLoadTask(ClothLayout owner, boolean refresh, boolean skipLocal) {
        this.layout = owner;
        this.refresh = refresh;
        this.skipLocal = skipLocal;
    }

    @Override
    public void run() {
        layout.isLoadingPhoto = true;
        try {
            int pageNum = 0;
            // Pages hold up to 20 items. A full last page means the next index is requested, and a
            // partial one is requested again to fill it. A null or empty last page restarts at 0.
            // Example: with 3 pages and 20 items in the last, the result is page 3; with 7 items
            // in the last, it is page 2.
            if (layout.photoPages.size() > 0) {
                List list = (List) layout.photoPages.get(layout.photoPages.size() - 1);
                if (list == null || list.size() <= 0) {
                    pageNum = 0;
                } else if (list.size() % 20 == 0) {
                    pageNum = layout.photoPages.size();
                } else {
                    pageNum = layout.photoPages.size() - 1;
                }
            }
            // Chains page, num (fixed at 20) and userid entries onto an empty string. The
            // resulting string is passed to both the local load and the remote fetch.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry("", "page", pageNum + ""), "num", 20 + ""),
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            String jsonid = "";
            // Parsing stored JSON first lets items appear before the network call returns. When
            // nothing is stored, or skipLocal is set, jsonid stays empty.
            if (!this.skipLocal) {
                JsonDataModel jdm = ApiClient.loadPollyPhotoList(layout.context2, jsonPageNum);
                if (jdm != null) {
                    Log.i("msg", "jdmlocal" + jdm.toString());
                    jsonid = jdm.getJsonId();
                    String jsonIntent = jdm.getJsonData();
                    if (!TextUtils.isEmpty(jsonIntent)) {
                        this.layout.parsePhotoList(jsonIntent, pageNum);
                    }
                }
            }
            Log.i("msg", jsonid);
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("jsonid", jsonid);
            jsonMap.putAll(JsonParser.parseKeyValueMap(jsonPageNum));
            // userid is removed from the request parameters, though it is still inside
            // jsonPageNum, which is passed alongside the map.
            if (jsonMap.containsKey("userid")) {
                jsonMap.remove("userid");
            }
            Log.i("msg", jsonMap.toString());
            // The final flag is true only when page 0 is requested.
            String jsonStringNewest2 = ApiClient.fetchSelfPhotoList(layout.context2, jsonMap, jsonPageNum, pageNum == 0);
            Log.i("msg", "jsonintent" + jsonStringNewest2);
            if (!TextUtils.isEmpty(jsonStringNewest2)) {
                this.layout.parsePhotoList(jsonStringNewest2, pageNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception. what is 1001063 for a refresh and 1001064 otherwise,
            // and arg1 3 tells the handler which list finished.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 3;
                msg.what = 1001063;
                this.layout.mHandler.sendMessage(msg);
            } else {
                msg.arg1 = 3;
                msg.what = 1001064;
                this.layout.mHandler.sendMessage(msg);
            }
            this.layout.isLoadingPhoto = false;
        }
    }
}
