/*
 * Loads the next page of loved items into ClothLayout on a background thread. It derives the page
 * index from lovePubPages and parses any locally stored JSON for it through parseLovePubList,
 * unless skipLocal is set. It then fetches the page from the server and parses that too. There is
 * no refresh flag here: finally always posts what 1001033 with arg1 1 and then clears
 * isLoadingLovePub.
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

class ClothPageLoadTask5 implements Runnable {
    final ClothLayout layout;
    private final boolean skipLocal;

    ClothPageLoadTask5(ClothLayout owner, boolean skipLocal) {
        this.layout = owner;
        this.skipLocal = skipLocal;
    }

    @Override
    public void run() {
        layout.isLoadingLovePub = true;
        try {
            int pageNum = 0;
            // Pages hold up to 20 items. A full last page requests the next index, a partial one
            // is requested again to fill it, and a null or empty one restarts at 0. Example: with
            // 5 pages and 20 items in the last, the result is page 5; with 11 items in the last,
            // it is page 4.
            if (layout.lovePubPages.size() > 0) {
                List list = (List) layout.lovePubPages.get(layout.lovePubPages.size() - 1);
                if (list == null || list.size() <= 0) {
                    pageNum = 0;
                } else if (list.size() % 20 == 0) {
                    pageNum = layout.lovePubPages.size();
                } else {
                    pageNum = layout.lovePubPages.size() - 1;
                }
            }
            // page, num (20) and userid entries chained onto an empty string, used for both the
            // local and the remote call.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry("", "page", pageNum + ""), "num", 20 + ""),
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            String jsonid = "";
            // The local record is only read when skipLocal is false. Its jsonid goes into the
            // request; otherwise jsonid is empty.
            if (!this.skipLocal) {
                JsonDataModel jdm = ApiClient.loadLoveList(layout.context2, jsonPageNum);
                if (jdm != null) {
                    Log.i("msg", "jdmlocal" + jdm.toString());
                    jsonid = jdm.getJsonId();
                    String jsonIntent = jdm.getJsonData();
                    if (!TextUtils.isEmpty(jsonIntent)) {
                        this.layout.parseLovePubList(jsonIntent, pageNum);
                    }
                }
            }
            Log.i("msg", jsonid);
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("jsonid", jsonid);
            jsonMap.putAll(JsonParser.parseKeyValueMap(jsonPageNum));
            // userid is removed from the map but remains inside jsonPageNum, which is passed
            // alongside.
            if (jsonMap.containsKey("userid")) {
                jsonMap.remove("userid");
            }
            Log.i("msg", jsonMap.toString());
            // The last argument is true only for page 0.
            String jsonStringNewest2 = ApiClient.fetchLoveList(layout.context2, jsonMap, jsonPageNum, pageNum == 0);
            Log.i("msg", "jsonintent" + jsonStringNewest2);
            if (!TextUtils.isEmpty(jsonStringNewest2)) {
                this.layout.parseLovePubList(jsonStringNewest2, pageNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the handler always receives 1001033 for this list.
            Message msg = Message.obtain();
            msg.arg1 = 1;
            msg.what = 1001033;
            this.layout.mHandler.sendMessage(msg);
            this.layout.isLoadingLovePub = false;
        }
    }
}
