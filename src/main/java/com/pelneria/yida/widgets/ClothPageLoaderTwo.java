/*
 * Loads one page of up to 20 entries into owner.myPubPages. It picks the page index from the pages
 * already held, parses jdm's data when local is false, then fetches and parses the server copy.
 * Completion is always posted to owner.handler with arg1 0, and owner.myPubLoading is true only
 * for the duration of the run.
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

class ClothPageLoaderTwo implements Runnable {
    private final boolean refresh;
    private final boolean local;
    final NewClothLayout owner;

    ClothPageLoaderTwo(NewClothLayout layout, boolean refresh, boolean local) {
        this.owner = layout;
        this.refresh = refresh;
        this.local = local;
    }

    @Override
    public void run() {
        // Cleared in finally, so the flag cannot stay set after a failed load.
        owner.myPubLoading = true;
        try {
            int pageNo = 0;
            if (owner.myPubPages.size() > 0) {
                List last = (List) owner.myPubPages.get(owner.myPubPages.size() - 1);
                if (last != null && last.size() > 0) {
                    // For example, 4 held pages whose last has exactly 20 entries request page 4.
                    // If the last has 5 entries, page 3 is fetched again. With no pages, page 0 is
                    // used.
                    pageNo = last.size() % 20 == 0 ? owner.myPubPages.size() : owner.myPubPages.size() - 1;
                }
            }
            // The string grows one pair at a time: page first, then num fixed at 20, then userid
            // from BaseApplication.pendingUrl.
            String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(pageNo));
            String params2 = JsonParser.encodeKeyValueEntry(params, "num", "20");
            params = JsonParser.encodeKeyValueEntry(params2, "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + params);
            // The lookup always runs, but its data and jsonId are used only when local is false.
            JsonDataModel jdm = ApiClient.loadSelfPub(owner.context, params);
            String jsonId = "";
            JsonDataModel cache = jdm;
            if (!local && cache != null) {
                Log.i("msg", "jdmlocal" + cache.toString());
                jsonId = cache.getJsonId();
                String data = cache.getJsonData();
                if (!TextUtils.isEmpty(data)) {
                    owner.parseMyPubList(data, pageNo);
                }
            }
            Log.i("msg", jsonId);
            // jsonid is the cached model's id, or empty when there is none. userid is stripped
            // from the map but kept in params.
            HashMap<String, String> download = new HashMap<String, String>();
            download.put("jsonid", jsonId);
            HashMap<String, String> paramsMap = JsonParser.parseKeyValueMap(params);
            download.putAll(paramsMap);
            if (download.containsKey("userid")) {
                download.remove("userid");
            }
            Log.i("msg", download.toString());

            // The final flag is true only when page 0 is requested.
            String json = ApiClient.fetchSelfPub(owner.context, download, params, pageNo == 0);
            Log.i("msg", "jsonintent" + json);
            if (!TextUtils.isEmpty(json)) {
                owner.parseMyPubList(json, pageNo);
            }
        } catch (Exception e) {
            // Errors are printed only. The finally block below still tells the handler that
            // loading ended.
            e.printStackTrace();
        } finally {
            Message msg = Message.obtain();
            // arg1 0 tags this loader. 1001063 follows a refresh, and 1001064 follows a load-more.
            if (refresh) {
                msg.arg1 = 0;
                msg.what = 1001063;
                owner.handler.sendMessage(msg);
            } else {
                msg.arg1 = 0;
                msg.what = 1001064;
                owner.handler.sendMessage(msg);
            }
            owner.myPubLoading = false;
        }
    }
}
