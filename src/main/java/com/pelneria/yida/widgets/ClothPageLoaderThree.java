/*
 * Loads one page of up to 20 entries into owner.lovePages. When local is false, it looks up and
 * parses jdm's data, then fetches and parses the server copy. It always ends by posting message
 * 1001033 with arg1 1 to owner.handler and clearing owner.loveLoading, which is set at the start.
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

class ClothPageLoaderThree implements Runnable {
    private final boolean local;
    final NewClothLayout owner;

    ClothPageLoaderThree(NewClothLayout layout, boolean local) {
        this.owner = layout;
        this.local = local;
    }

    @Override
    public void run() {
        // Set first and cleared in finally, so it stays true for the whole run even when an
        // exception is thrown.
        owner.loveLoading = true;
        try {
            int pageNo = 0;
            if (owner.lovePages.size() > 0) {
                List last = (List) owner.lovePages.get(owner.lovePages.size() - 1);
                if (last != null && last.size() > 0) {
                    // A full last page of 20 entries moves on to the next index; a partial page is
                    // requested again. For example, 2 held pages with 13 entries in the last give
                    // page 1. With no pages, or an empty last page, the index is 0.
                    pageNo = last.size() % 20 == 0 ? owner.lovePages.size() : owner.lovePages.size() - 1;
                }
            }
            String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(pageNo));
            String params2 = JsonParser.encodeKeyValueEntry(params, "num", "20");
            params = JsonParser.encodeKeyValueEntry(params2, "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + params);
            JsonDataModel jdm = null;
            String jsonId = "";
            // Unlike the other two loaders, this one skips the lookup entirely when local is true,
            // so jsonId stays empty.
            if (!local)
                jdm = ApiClient.loadLoveList(owner.context, params);
            JsonDataModel cache = jdm;
            if (!local && cache != null) {
                Log.i("msg", "jdmlocal" + cache.toString());
                jsonId = cache.getJsonId();
                String data = cache.getJsonData();
                if (!TextUtils.isEmpty(data)) {
                    owner.parseLoveList(data, pageNo);
                }
            }
            Log.i("msg", jsonId);
            // The request map is jsonid plus the parsed page and num pairs. userid is removed here
            // and remains only in params.
            HashMap<String, String> download = new HashMap<String, String>();
            download.put("jsonid", jsonId);
            HashMap<String, String> paramsMap = JsonParser.parseKeyValueMap(params);
            download.putAll(paramsMap);
            if (download.containsKey("userid")) {
                download.remove("userid");
            }
            Log.i("msg", download.toString());

            // pageNo == 0 marks a first-page request.
            String json = ApiClient.fetchLoveList(owner.context, download, params, pageNo == 0);
            Log.i("msg", "jsonintent" + json);
            if (!TextUtils.isEmpty(json)) {
                owner.parseLoveList(json, pageNo);
            }
        } catch (Exception e) {
            // The exception is printed and swallowed. Completion is still reported below.
            e.printStackTrace();
        } finally {
            Message msg = Message.obtain();
            // The message code does not vary with refresh versus load-more; the handler receives
            // the same code either way.
            msg.arg1 = 1;
            msg.what = 1001033;
            owner.handler.sendMessage(msg);
            owner.loveLoading = false;
        }
    }
}
