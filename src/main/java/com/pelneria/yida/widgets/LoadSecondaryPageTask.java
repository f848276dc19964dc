/*
 * Loads one page of up to 20 favorite entries for the pickup list on a background thread. The page
 * number comes from favoritePages. An optional first result from ApiClient.loadPickupList supplies
 * a jsonid and data, then ApiClient.fetchPickupList is always called, and each non-empty reply is
 * parsed with parseFavoriteList. favoriteLoading guards the run, and the handler is always
 * notified at the end.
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
import java.util.Map;

class LoadSecondaryPageTask implements Runnable {
    final NewClothLayout owner;
    private final boolean refresh;
    private final boolean offlineOnly;

    LoadSecondaryPageTask(NewClothLayout owner, boolean refresh, boolean offlineOnly) {
        this.owner = owner;
        this.refresh = refresh;
        this.offlineOnly = offlineOnly;
    }

    @Override
    public void run() {
        owner.favoriteLoading = true;
        try {
            JsonDataModel model;
            int pageNumber = 0;
            // a full last page (20 items) means the next page is requested, else the last one is reloaded
            if (owner.favoritePages.size() > 0) {
                List cards = (List) owner.favoritePages.get(owner.favoritePages.size() - 1);
                // Example: with 2 stored pages, a last page of 40 items gives page 2, a last page
                // of 13 gives page 1, and a null or empty last page gives 0.
                if (cards == null || cards.size() <= 0) {
                    pageNumber = 0;
                } else if (cards.size() % 20 == 0) {
                    pageNumber = owner.favoritePages.size();
                } else {
                    pageNumber = owner.favoritePages.size() - 1;
                }
            }
            String jsonKeyValue = JsonParser.encodeKeyValueEntry("",
                    "page", String.valueOf(pageNumber));
            jsonKeyValue = JsonParser.encodeKeyValueEntry(jsonKeyValue, "num", "20");
            jsonKeyValue = JsonParser.encodeKeyValueEntry(jsonKeyValue,
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonKeyValue);

            String jsonId = "";
            // With offlineOnly true, only the fetch below runs, and its jsonid is empty.
            if (!this.offlineOnly) {
                model = ApiClient.loadPickupList(owner.context, jsonKeyValue);
                if (model != null) {
                    Log.i("msg", "jdmlocal" + model.toString());
                    jsonId = model.getJsonId();
                    String jsonJson = model.getJsonData();
                    if (!TextUtils.isEmpty(jsonJson)) {
                        owner.parseFavoriteList(jsonJson, pageNumber);
                    }
                }
            }

            Log.i("msg", jsonId);
            // The map is jsonid plus the page and num entries parsed back out of jsonKeyValue,
            // with userid dropped. The page-zero flag goes as the last argument.
            HashMap<String, String> params = new HashMap<>();
            params.put("jsonid", jsonId);
            Map<String, String> keyMap = JsonParser.parseKeyValueMap(jsonKeyValue);
            params.putAll(keyMap);
            if (params.containsKey("userid")) {
                params.remove("userid");
            }
            Log.i("msg", params.toString());
            String json = ApiClient.fetchPickupList(owner.context, params, jsonKeyValue, pageNumber == 0);
            Log.i("msg", "jsonintent" + json);
            if (!TextUtils.isEmpty(json)) {
                owner.parseFavoriteList(json, pageNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent from finally, so even a failed load ends the list's refresh or load-more state.
            // arg1 1 marks the favorite list.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 1;
                msg.what = 1001063;
                owner.handler.sendMessage(msg);
            } else {
                msg.arg1 = 1;
                msg.what = 1001064;
                owner.handler.sendMessage(msg);
            }
            owner.favoriteLoading = false;
        }
    }
}
