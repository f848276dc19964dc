/*
 * Loads one page of filtered search results for NewMaterialForSingleFActivity and hands the reply
 * to parseSearchPage. The page is chosen from how many results are already held. The filter, the
 * price range, the keyword and the name string go both into a nested paging entry and into a JSON
 * body. A listType of "mycol" switches the request to the pick-up search endpoint. isLoading
 * covers the whole run, and a finally block sends one completion message, 1001063 or 1001064, to
 * messageHandler whether the request succeeded, returned empty or threw.
 */
package com.pelneria.yida.myactivitys;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;

import java.util.HashMap;

import org.json.JSONObject;

class LoadListPageTask implements Runnable {

    final NewMaterialForSingleFActivity activity;
    private final String tag;
    private final boolean isRefresh;
    private final String filterSecond;
    private final String nameStr;
    private final String lowPrice;
    private final String highPrice;
    private final String keyword;
    private final String listType;

    LoadListPageTask(NewMaterialForSingleFActivity activity, String tag, boolean isRefresh,
                     String filterSecond, String nameStr, String lowPrice, String highPrice,
                     String keyword, String listType) {
        this.activity = activity;
        this.tag = tag;
        this.isRefresh = isRefresh;
        this.filterSecond = filterSecond;
        this.nameStr = nameStr;
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.keyword = keyword;
        this.listType = listType;
    }

    @Override
    public void run() {
        activity.isLoading = true;
        // The tag is captured as the query this request belongs to, for the comparison in finally.
        String currentQuery = tag;

        try {
            // pageStart is -1 whenever the first page is requested
            int pageStart = 0;
            // pageSize holds the page number computed from the result count, while
            // activity.pageSize is the number of results per page.
            int pageSize = 0;
            if (!isRefresh) {
                if (activity.searchResults != null && activity.searchResults.size() > 0) {
                    pageStart = activity.searchResults.size();
                    // For example, 40 held results with 20 per page give page 2 with pageStart 40,
                    // while 10 results give page 0.
                    pageSize = (int) Math.floor(pageStart / activity.pageSize);
                }
            } else {
                pageStart = -1;
            }
            // Fewer results than one full page give page 0, which is treated as a first-page
            // request.
            if (pageSize == 0) {
                pageStart = -1;
            }
            String size = String.valueOf(activity.pageSize);
            String filterSecondLocal = filterSecond;

            // The label "全部" is sent as an empty filter_second.
            if (ViewHelper.isEqualNonEmpty(filterSecondLocal, "全部")) {
                filterSecondLocal = "";
            }

            // Each encodeKeyValueEntry call adds one key to the string built by the inner call, so
            // the keys are added in the order page, name_str, num, filter_second, low_price,
            // high_price, keyword.
            String jsonPageNum = JsonParser.encodeKeyValueEntry(
                    JsonParser.encodeKeyValueEntry(
                            JsonParser.encodeKeyValueEntry(
                                    JsonParser.encodeKeyValueEntry(
                                            JsonParser.encodeKeyValueEntry(
                                                    JsonParser.encodeKeyValueEntry(
                                                            JsonParser.encodeKeyValueEntry(
                                                                    "", "page", String.valueOf(pageSize)),
                                                            "name_str", nameStr),
                                                    "num", size),
                                            "filter_second", filterSecondLocal),
                                    "low_price", lowPrice),
                            "high_price", highPrice),
                    "keyword", keyword);

            Log.i("msg", "jsonpagenum===" + jsonPageNum);
            String jsonData = "";
            Log.i("msg", jsonData);

            HashMap<String, String> params = new HashMap<String, String>();
            // page and num are also sent as plain parameters next to jsonid, which is always
            // empty.
            params.put("jsonid", jsonData);
            params.put("page", String.valueOf(pageSize));
            params.put("num", size);

            Log.i("msg", params.toString());

            String result = "";
            String jsonValue = "";

            // The JSON body repeats the filters but leaves out page and num.
            JSONObject jsObject = new JSONObject();

            jsObject.put("filter_second", filterSecondLocal);
            jsObject.put("low_price", lowPrice);
            jsObject.put("high_price", highPrice);
            jsObject.put("name_str", nameStr);
            jsObject.put("keyword", keyword);

            jsonValue = jsObject.toString();

            Log.i("msg", jsonValue);

            if (!ViewHelper.isEqualNonEmpty(listType, "mycol")) {
                result = ApiClient.fetchCatagoryFilterSearch(activity,
                        params, jsonValue, jsonPageNum);
            } else {
                result = ApiClient.fetchCatagoryPickUpSearch(activity,
                        params, jsonValue, jsonPageNum);
            }

            Log.i("msg", "jsonintent" + result);

            if (!TextUtils.isEmpty(result)) {
                // Called only for a non-empty reply. It receives the page number, the start offset
                // (-1 for a first page) and the query captured at the start.
                activity.parseSearchPage(result, pageSize, pageStart, currentQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            Message message = Message.obtain();
            // A refresh whose captured query still matches the activity's currentQuery sends
            // 1001063. Every other case, such as a stale refresh or a next-page load, sends
            // 1001064. Both messages use arg1 0.
            if (isRefresh && ViewHelper.isEqualNonEmpty(currentQuery, activity.currentQuery)) {
                message.arg1 = 0;
                message.what = 1001063;
                activity.messageHandler.sendMessage(message);
            } else {
                message.arg1 = 0;
                message.what = 1001064;
                activity.messageHandler.sendMessage(message);
            }

            // isLoading is cleared only after the completion message is queued.
            activity.isLoading = false;

        }
    }
}
