/*
 * Background task that loads one 40-item page of pick-up pictures through
 * ApiClient.fetchPickupList and passes the result to activity.parsePicPage with the page index. It
 * shares the requesting flag and the pagedPics page structure with the self-published fetcher. The
 * finally block reports to the activity's handler with 1001063 when refreshing or 1001064
 * otherwise, always with arg1 1.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;
import java.util.List;

class ListPageLoader implements Runnable {
    final FashClubAlbumActivity activity;
    private final boolean isRefresh;

    ListPageLoader(FashClubAlbumActivity activity, boolean refresh) {
        this.activity = activity;
        isRefresh = refresh;
    }

    @Override
    public void run() {
        activity.requesting = true;

        try {
            int page = 0;
            // Example: 2 stored pages, last one full at 40, gives page 2. Last one holding 13
            // gives page 1, fetched again to complete it. An empty store gives page 0.
            if (activity.pagedPics.size() > 0) {
                List<FashionClubItemCmmtPicModel> lastPage = activity.pagedPics.get(activity.pagedPics.size() - 1);
                if (lastPage != null && lastPage.size() > 0) {
                    if (lastPage.size() % 40 == 0) {
                        page = activity.pagedPics.size();
                    } else {
                        page = activity.pagedPics.size() - 1;
                    }
                }
            }

            String json = JsonParser.encodeKeyValueEntry("",
                    "page", String.valueOf(page));
            json = JsonParser.encodeKeyValueEntry(json, "num", "40");
            // The userid pair exists only in the encoded string; the removal below keeps it out of
            // the parameter map.
            json = JsonParser.encodeKeyValueEntry(json, "userid", BaseApplication.pendingUrl);

            Log.i("msg", "jsonpagenum===" + json);

            Log.i("msg", "");

            HashMap<String, String> uploadMap = new HashMap<>();
            // The preset jsonid entry survives unless the parsed pairs contain the same key.
            uploadMap.put("jsonid", "");
            HashMap<String, String> params = JsonParser.parseKeyValueMap(json);
            uploadMap.putAll(params);
            if (uploadMap.containsKey("userid")) {
                uploadMap.remove("userid");
            }
            Log.i("msg", uploadMap.toString());
            // A refresh is requested from the API only when page 0 is being loaded.
            boolean refresh = page == 0;
            String result = ApiClient.fetchPickupList(activity, uploadMap, json, refresh);
            Log.i("msg", "jsonintent" + result);
            if (!TextUtils.isEmpty(result)) {
                activity.parsePicPage(result, page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posted in finally, so the list's loading indicator gets its completion message even
            // when the fetch fails.
            Message msg = Message.obtain();
            if (isRefresh) {
                msg.arg1 = 1;
                msg.what = 1001063;
                activity.handler.sendMessage(msg);
            } else {
                msg.arg1 = 1;
                msg.what = 1001064;
                activity.handler.sendMessage(msg);
            }
            activity.requesting = false;
        }
    }
}
