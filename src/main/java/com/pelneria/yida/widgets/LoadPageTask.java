/*
 * Loads one page of up to 20 photo entries on a background thread. It picks the page number from
 * what photoPages already holds. When not offline-only, it parses a first result from
 * ApiClient.loadPollyPhotoList, then always requests ApiClient.fetchSelfPhotoList and parses any
 * non-empty reply into the same page. photoLoading stays true for the whole run, and a handler
 * message is sent whatever the outcome.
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

class LoadPageTask implements Runnable {
    final NewClothLayout owner;
    private final boolean refresh;
    private final boolean offlineOnly;

    LoadPageTask(NewClothLayout owner, boolean refresh, boolean offlineOnly) {
        this.owner = owner;
        this.refresh = refresh;
        this.offlineOnly = offlineOnly;
    }

    @Override
    public void run() {
        owner.photoLoading = true;
        try {
            JsonDataModel model;
            int pageNumber = 0;
            // a full last page (20 items) means the next page is requested, else the last one is reloaded
            if (owner.photoPages.size() > 0) {
                List models = (List) owner.photoPages.get(owner.photoPages.size() - 1);
                // Example: with 3 stored pages, a last page of 20 items gives page 3, a last page
                // of 7 gives page 2, and a null or empty last page gives 0.
                if (models == null || models.size() <= 0) {
                    pageNumber = 0;
                } else if (models.size() % 20 == 0) {
                    pageNumber = owner.photoPages.size();
                } else {
                    pageNumber = owner.photoPages.size() - 1;
                }
            }
            String jsonKeyValue = JsonParser.encodeKeyValueEntry("",
                    "page", String.valueOf(pageNumber));
            jsonKeyValue = JsonParser.encodeKeyValueEntry(jsonKeyValue, "num", "20");
            jsonKeyValue = JsonParser.encodeKeyValueEntry(jsonKeyValue,
                    "userid", BaseApplication.pendingUrl);
            Log.i("msg", "jsonpagenum===" + jsonKeyValue);

            String jsonId = "";
            // With offlineOnly true this call is skipped, and the request below goes out with an
            // empty jsonid.
            if (!this.offlineOnly) {
                model = ApiClient.loadPollyPhotoList(owner.context, jsonKeyValue);
                if (model != null) {
                    Log.i("msg", "jdmlocal" + model.toString());
                    jsonId = model.getJsonId();
                    String jsonJson = model.getJsonData();
                    if (!TextUtils.isEmpty(jsonJson)) {
                        owner.parsePhotoList(jsonJson, pageNumber);
                    }
                }
            }

            Log.i("msg", jsonId);
            // The map carries jsonid plus the page and num entries decoded back from jsonKeyValue,
            // with userid removed. The encoded string is still passed on its own, and the last
            // argument flags a first-page request.
            HashMap<String, String> params = new HashMap<>();
            params.put("jsonid", jsonId);
            Map<String, String> keyMap = JsonParser.parseKeyValueMap(jsonKeyValue);
            params.putAll(keyMap);
            if (params.containsKey("userid")) {
                params.remove("userid");
            }
            Log.i("msg", params.toString());
            String json = ApiClient.fetchSelfPhotoList(owner.context, params, jsonKeyValue, pageNumber == 0);
            Log.i("msg", "jsonintent" + json);
            if (!TextUtils.isEmpty(json)) {
                owner.parsePhotoList(json, pageNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the handler always hears back. arg1 3 tags the
            // photo list, and the what code differs between refresh and load-more.
            Message msg = Message.obtain();
            if (this.refresh) {
                msg.arg1 = 3;
                msg.what = 1001063;
                owner.handler.sendMessage(msg);
            } else {
                msg.arg1 = 3;
                msg.what = 1001064;
                owner.handler.sendMessage(msg);
            }
            owner.photoLoading = false;
        }
    }
}
