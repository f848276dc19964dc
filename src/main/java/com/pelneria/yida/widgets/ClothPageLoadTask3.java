/*
 * Loads the next page of the user's invent items into ClothLayout on a background thread. It
 * computes the page index from inventPages and reads the local record for that page, parsing it
 * through parseInventList unless skipLocal is set. It then fetches and parses the server copy of
 * the page. isLoadingInvent brackets the run, and a handler message with arg1 2 is always posted
 * in finally before the flag is cleared.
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

class ClothPageLoadTask3 implements Runnable {
    final ClothLayout layout;
    private final boolean refresh;
    private final boolean skipLocal;

    ClothPageLoadTask3(ClothLayout owner, boolean refresh, boolean skipLocal) {
        this.layout = owner;
        this.refresh = refresh;
        this.skipLocal = skipLocal;
    }

    @Override
    public void run() {
        layout.isLoadingInvent = true;
        try {
            int pageNum = 0;
            // Pages hold up to 20 items. A full last page moves on to the next index, a partial
            // one is re-requested to fill it, and a null or empty one restarts at 0. Example: with
            // 4 pages and 20 items in the last, the result is page 4; with 13 items in the last,
            // it is page 3.
            if (layout.inventPages.size() > 0) {
                List list = (List) layout.inventPages.get(layout.inventPages.size() - 1);
                if (list == null || list.size() <= 0) {
                    pageNum = 0;
                } else if (list.size() % 20 == 0) {
                    pageNum = layout.inventPages.size();
                } else {
                    pageNum = layout.inventPages.size() - 1;
                }
            }
            // Builds the request string from page, num (20) and userid. It serves as the key for
            // both the local load and the remote fetch.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry("", "page", pageNum + ""), "num", 20 + ""),
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            // The local record is read on every run, even with skipLocal set. skipLocal only
            // decides whether the record is parsed and whether its jsonid is sent.
            JsonDataModel jdm = ApiClient.loadSelfInventList(layout.context2, jsonPageNum);
            String jsonid = "";
            if (!this.skipLocal && jdm != null) {
                Log.i("msg", "jdmlocal" + jdm.toString());
                jsonid = jdm.getJsonId();
                String jsonIntent = jdm.getJsonData();
                if (!TextUtils.isEmpty(jsonIntent)) {
                    this.layout.parseInventList(jsonIntent, pageNum);
                }
            }
            Log.i("msg", jsonid);
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("jsonid", jsonid);
            jsonMap.putAll(JsonParser.parseKeyValueMap(jsonPageNum));
            // userid is dropped from the parameter map while staying in jsonPageNum, which is
            // passed separately.
            if (jsonMap.containsKey("userid")) {
                jsonMap.remove("userid");
            }
            Log.i("msg", jsonMap.toString());
            // The final flag is true only when page 0 is being fetched.
            String jsonStringNewest2 = ApiClient.fetchSelfInventList(layout.context2, jsonMap, jsonPageNum, pageNum == 0);
            Log.i("msg", "jsonintent" + jsonStringNewest2);
            if (!TextUtils.isEmpty(jsonStringNewest2)) {
                this.layout.parseInventList(jsonStringNewest2, pageNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the load threw. what is 1001063 for a refresh and 1001064
            // otherwise, and arg1 2 marks the invent list.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 2;
                msg.what = 1001063;
                this.layout.mHandler.sendMessage(msg);
            } else {
                msg.arg1 = 2;
                msg.what = 1001064;
                this.layout.mHandler.sendMessage(msg);
            }
            this.layout.isLoadingInvent = false;
        }
    }
}
