/*
 * Fetches the next page of filtered search results for MaterialTypeActivity in the background. It
 * works out the page number from the pages already held, then sends the title, filter and price
 * range both as an encoded parameter string and as a JSON body. The response goes to fetchPage.
 * The loading flag is raised for the whole run, and the finally block posts a handler message
 * whose code depends on whether this was a refresh.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class LoadFilteredPageTask implements Runnable {
    final MaterialTypeActivity activity;
    private final boolean refresh;


    LoadFilteredPageTask(MaterialTypeActivity act, boolean isList) {
        this.activity = act;
        this.refresh = isList;
    }


    @Override
    public void run() {
        this.activity.loading = true;
        try {
            int page = 0;
            if (activity.pages.size() > 0) {
                List models = (List) activity.pages.get(activity.pages.size() - 1);
                if (models != null && models.size() > 0) {
                    // Pages hold 30 items, so a full last page means the next index is
                    // pages.size(), while a partial last page is requested again at its own index.
                    // For example, 3 stored pages with 30 items in the last gives page 3, and 12
                    // items gives page 2. No pages, or an empty last page, gives page 0.
                    if (models.size() % 30 == 0) {
                        page = activity.pages.size();
                    } else {
                        page = activity.pages.size() - 1;
                    }
                }
            }
            String paramStr = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(page));
            paramStr = JsonParser.encodeKeyValueEntry(paramStr, "name_str", activity.title);
            paramStr = JsonParser.encodeKeyValueEntry(paramStr, "num", "30");
            paramStr = JsonParser.encodeKeyValueEntry(paramStr, "filter_second", activity.filterSecond);
            paramStr = JsonParser.encodeKeyValueEntry(paramStr, "low_price", activity.lowPrice);
            paramStr = JsonParser.encodeKeyValueEntry(paramStr, "high_price", activity.highPrice);
            Log.i("msg", "jsonpagenum===" + paramStr);
            String jsonid = "";
            Log.i("msg", jsonid);
            HashMap<String, String> params = new HashMap<>();
            params.put("jsonid", jsonid);
            params.put("page", String.valueOf(page));
            params.put("num", "30");
            Log.i("msg", params.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filter_second", this.activity.filterSecond);
            jsonObject.put("low_price", this.activity.lowPrice);
            jsonObject.put("high_price", this.activity.highPrice);
            jsonObject.put("name_str", this.activity.title);
            String jsonBody = jsonObject.toString();
            Log.i("msg", jsonBody);
            String jsonintent;
            // Type "mycol" selects the pick-up search; any other type uses the filter search.
            if (!ViewHelper.isEqualNonEmpty(activity.type, "mycol")) {
                jsonintent = ApiClient.fetchCatagoryFilterSearch(activity, params, jsonBody, paramStr);
            } else {
                jsonintent = ApiClient.fetchCatagoryPickUpSearch(activity, params, jsonBody, paramStr);
            }
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                this.activity.fetchPage(jsonintent, page);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the request throws, so the list always gets its refresh or load-more
            // message and loading is cleared.
            Message msgd = Message.obtain();
            if (this.refresh) {
                msgd.arg1 = 0;
                msgd.what = 1001063;
                activity.handler.sendMessage(msgd);
            } else {
                msgd.arg1 = 0;
                msgd.what = 1001064;
                activity.handler.sendMessage(msgd);
            }
            activity.loading = false;
        }
    }
}
