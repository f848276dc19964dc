/*
 * Loads the next page of the user's own published items into ClothLayout on a background thread.
 * The page index comes from myPubPages. The locally stored record for that page is always read and
 * is parsed through parseMyPubList unless skipLocal is set, and then the server copy is fetched
 * and parsed. isLoadingMyPub is held true for the run, and in finally a handler message with arg1
 * 0 is posted before the flag is reset.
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

class ClothPageLoadTask4 implements Runnable {
    final ClothLayout layout;
    private final boolean refresh;
    private final boolean skipLocal;

    ClothPageLoadTask4(ClothLayout owner, boolean refresh, boolean skipLocal) {
        this.layout = owner;
        this.refresh = refresh;
        this.skipLocal = skipLocal;
    }

    @Override
    public void run() {
        layout.isLoadingMyPub = true;
        try {
            int pageNum = 0;
            // Pages hold up to 20 items. A full last page requests the next index, a partial one
            // is requested again to fill it, and a null or empty one restarts at 0. Example: with
            // 1 page holding 20 items, the result is page 1; with 1 page holding 9 items, it is
            // page 0.
            if (layout.myPubPages.size() > 0) {
                List list = (List) layout.myPubPages.get(layout.myPubPages.size() - 1);
                if (list == null || list.size() <= 0) {
                    pageNum = 0;
                } else if (list.size() % 20 == 0) {
                    pageNum = layout.myPubPages.size();
                } else {
                    pageNum = layout.myPubPages.size() - 1;
                }
            }
            // Request string of page, num (20) and userid. It is passed to both the local load and
            // the remote fetch.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry("", "page", pageNum + ""), "num", 20 + ""),
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            // Read even when skipLocal is true. In that case the record is ignored and jsonid
            // stays empty.
            JsonDataModel jdm = ApiClient.loadSelfPub(layout.context2, jsonPageNum);
            String jsonid = "";
            if (!this.skipLocal && jdm != null) {
                Log.i("msg", "jdmlocal" + jdm.toString());
                jsonid = jdm.getJsonId();
                String jsonIntent = jdm.getJsonData();
                if (!TextUtils.isEmpty(jsonIntent)) {
                    this.layout.parseMyPubList(jsonIntent, pageNum);
                }
            }
            Log.i("msg", jsonid);
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("jsonid", jsonid);
            jsonMap.putAll(JsonParser.parseKeyValueMap(jsonPageNum));
            // userid is removed from the parameter map, though it still travels inside
            // jsonPageNum.
            if (jsonMap.containsKey("userid")) {
                jsonMap.remove("userid");
            }
            Log.i("msg", jsonMap.toString());
            // The final flag is true only when page 0 is fetched.
            String jsonStringNewest2 = ApiClient.fetchSelfPub(layout.context2, jsonMap, jsonPageNum, pageNum == 0);
            Log.i("msg", "jsonintent" + jsonStringNewest2);
            if (!TextUtils.isEmpty(jsonStringNewest2)) {
                this.layout.parseMyPubList(jsonStringNewest2, pageNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always sent. what is 1001063 for a refresh and 1001064 otherwise, and arg1 0 marks
            // this list.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 0;
                msg.what = 1001063;
                this.layout.mHandler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                this.layout.mHandler.sendMessage(msg);
            }
            this.layout.isLoadingMyPub = false;
        }
    }
}
