/*
 * Loads the next page of pickup items into ClothLayout on a background thread. It derives a page
 * index from pickupPages, and when skipLocal is false it parses any locally stored JSON for that
 * page through parsePickupList. It then fetches the page from the server and parses that result as
 * well. isLoadingPickup is true for the whole run and reset in finally, after a handler message
 * with arg1 1 is posted, so the UI thread hears about the end of every run, including failed ones.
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

class ClothPageLoadTask2 implements Runnable {
    final ClothLayout layout;
    private final boolean refresh;
    private final boolean skipLocal;

    ClothPageLoadTask2(ClothLayout owner, boolean refresh, boolean skipLocal) {
        this.layout = owner;
        this.refresh = refresh;
        this.skipLocal = skipLocal;
    }

    @Override
    public void run() {
        layout.isLoadingPickup = true;
        try {
            int pageNum = 0;
            // Pages are treated as holding 20 items. A full last page asks for the next index, and
            // a partial one is fetched again to complete it. A null or empty last page restarts at
            // 0. Example: with 2 pages and 20 items in the last, the result is page 2; with 5
            // items in the last, it is page 1.
            if (layout.pickupPages.size() > 0) {
                List list = (List) layout.pickupPages.get(layout.pickupPages.size() - 1);
                if (list == null || list.size() <= 0) {
                    pageNum = 0;
                } else if (list.size() % 20 == 0) {
                    pageNum = layout.pickupPages.size();
                } else {
                    pageNum = layout.pickupPages.size() - 1;
                }
            }
            // Chains page, num (always 20) and userid onto an empty string. The same string goes
            // to both the local load and the remote fetch.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry("", "page", pageNum + ""), "num", 20 + ""),
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            String jsonid = "";
            // A stored record's jsonid is sent with the request. With skipLocal set, or nothing
            // stored, jsonid stays empty.
            if (!this.skipLocal) {
                JsonDataModel jdm = ApiClient.loadPickupList(layout.context2, jsonPageNum);
                if (jdm != null) {
                    Log.i("msg", "jdmlocal" + jdm.toString());
                    jsonid = jdm.getJsonId();
                    String jsonIntent = jdm.getJsonData();
                    if (!TextUtils.isEmpty(jsonIntent)) {
                        this.layout.parsePickupList(jsonIntent, pageNum);
                    }
                }
            }
            Log.i("msg", jsonid);
            HashMap<String, String> jsonMap = new HashMap<>();
            jsonMap.put("jsonid", jsonid);
            jsonMap.putAll(JsonParser.parseKeyValueMap(jsonPageNum));
            // userid is taken out of the parameter map but remains inside jsonPageNum, which is
            // passed separately.
            if (jsonMap.containsKey("userid")) {
                jsonMap.remove("userid");
            }
            Log.i("msg", jsonMap.toString());
            // The last argument is true only for page 0.
            String jsonStringNewest2 = ApiClient.fetchPickupList(layout.context2, jsonMap, jsonPageNum, pageNum == 0);
            Log.i("msg", "jsonintent" + jsonStringNewest2);
            if (!TextUtils.isEmpty(jsonStringNewest2)) {
                this.layout.parsePickupList(jsonStringNewest2, pageNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always sent, even after an exception. what is 1001063 after a refresh and 1001064
            // otherwise, and arg1 1 marks the pickup list.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 1;
                msg.what = 1001063;
                this.layout.mHandler.sendMessage(msg);
            } else {
                msg.arg1 = 1;
                msg.what = 1001064;
                this.layout.mHandler.sendMessage(msg);
            }
            this.layout.isLoadingPickup = false;
        }
    }
}
