/*
 * Loads one page of up to 20 entries into owner.inventPages. It picks the page index from the
 * pages already held, parses jdm's data when local is false, then fetches and parses the server
 * copy. Whatever happens, it posts a completion message to owner.handler and clears
 * owner.inventLoading, which stays true for the whole run.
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

class ClothPageLoaderOne implements Runnable {
    private final boolean refresh;

    private final boolean local;

    final NewClothLayout owner;

    ClothPageLoaderOne(NewClothLayout layout, boolean refresh, boolean local) {
        this.owner = layout;
        this.refresh = refresh;
        this.local = local;
    }

    @Override
    public void run() {
        // Set before any work and cleared only in finally, so the flag covers the whole run,
        // failures included.
        owner.inventLoading = true;
        try {
            int pageNo = 0;
            if (owner.inventPages.size() > 0) {
                List last = (List) owner.inventPages.get(owner.inventPages.size() - 1);
                if (last != null && last.size() > 0) {
                    // A full last page, size 20 for example, means the next index is requested. A
                    // partial one is fetched again. With 3 pages held, a last page of 20 gives
                    // page 3 and a last page of 7 gives page 2. An empty or null last page leaves
                    // page 0.
                    pageNo = last.size() % 20 == 0 ? owner.inventPages.size() : owner.inventPages.size() - 1;
                }
            }
            // Each encodeKeyValueEntry call adds one pair to the string from the previous call,
            // giving page, num and userid in that order.
            String params = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(pageNo));
            String params2 = JsonParser.encodeKeyValueEntry(params, "num", "20");
            params = JsonParser.encodeKeyValueEntry(params2, "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + params);
            // The lookup runs even when local is true, but its result is used only when local is
            // false.
            JsonDataModel jdm = ApiClient.loadSelfInventList(owner.context, params);
            String jsonId = "";
            JsonDataModel cache = jdm;
            if (!local && cache != null) {
                Log.i("msg", "jdmlocal" + cache.toString());
                jsonId = cache.getJsonId();
                String data = cache.getJsonData();
                if (!TextUtils.isEmpty(data)) {
                    owner.parseInventList(data, pageNo);
                }
            }
            Log.i("msg", jsonId);
            // jsonid stays empty when local is true or no cached model exists. The page and num
            // pairs are copied in, and userid is dropped so that it travels only in params.
            HashMap<String, String> download = new HashMap<String, String>();
            download.put("jsonid", jsonId);
            HashMap<String, String> paramsMap = JsonParser.parseKeyValueMap(params);
            download.putAll(paramsMap);
            if (download.containsKey("userid")) {
                download.remove("userid");
            }
            Log.i("msg", download.toString());

            // The last argument tells the fetch whether this is the first page.
            String json = ApiClient.fetchSelfInventList(owner.context, download, params, pageNo == 0);
            Log.i("msg", "jsonintent" + json);
            if (!TextUtils.isEmpty(json)) {
                owner.parseInventList(json, pageNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Message msg = Message.obtain();
            // Both branches use arg1 2. A refresh posts 1001063, and a load-more posts 1001064.
            if (refresh) {
                msg.arg1 = 2;
                msg.what = 1001063;
                owner.handler.sendMessage(msg);
            } else {
                msg.arg1 = 2;
                msg.what = 1001064;
                owner.handler.sendMessage(msg);
            }
            owner.inventLoading = false;
        }
    }
}
