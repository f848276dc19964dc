/*
 * Fetches one page of up to 20 comments for the activity's target id and rebuilds the activity's
 * full comment list from its page cache. The page number comes from how full the last cached page
 * is. The reply is stored under that page, all cached pages are joined in page order, and the
 * handler is told when there are items. The loaded flag stays true for the whole request, and the
 * handler always gets a closing message.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CommentPageLoader2 implements Runnable {
    final CmmtDetailActivity activity;

    CommentPageLoader2(CmmtDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loaded = true;
             int pageIndex = 0;
        try {

            // a full last page (20 items) means the next page is requested, otherwise the last page is reloaded
            if (activity.pageCache.size() > 0) {
                List<CmmtModel> p = activity.pageCache.get(activity.pageCache.size() - 1);
                if (p != null && p.size() > 0) {
                    if (p.size() % 20 == 0) {
                        // Example: with two cached pages and 20 items in the last, page 2 is
                        // requested; with 7 in the last, page 1 is requested again and its reply
                        // replaces the stored page.
                        pageIndex = activity.pageCache.size();
                    } else {
                        pageIndex = activity.pageCache.size() - 1;
                    }
                }
            }

            // Built with a fixed page of "0" no matter which page is computed; the chosen page
            // goes in params.
            String js =  JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", activity.targetId);
            params.put("page", String.valueOf(pageIndex));
            params.put("num", "20");

            Log.i("msg",params.toString());
            String jsonintent = ApiClient.fetchUnitComment(activity,params, js);
            Log.i("msg", "jsonintent"+ jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                String view = ApiClient.extractListJson(jsonintent);


                if (!TextUtils.isEmpty(view)) {
                    List<CmmtModel> models = JSON.parseArray(view, CmmtModel.class);
                    if (models != null) {
                        if (models != null && models.size() > 0) {
                            // An empty reply leaves the cache untouched, so the same page is
                            // requested next time.
                            activity.pageCache.put(pageIndex, models);
                        }

                        if (activity.pageCache.size() > 0) {
                            List<CmmtModel> items = new ArrayList<CmmtModel>();
                            // Reads keys 0 to size-1, which match the stored pages because each
                            // new page key equals the cache size at request time.
                            for (int i = 0; i < activity.pageCache.size(); i++) {
                                List<CmmtModel> m = activity.pageCache.get(i);
                                if (m != null && m.size() > 0) {
                                    items.addAll(m);
                                }
                            }

                            if (items.size() > 0) {
                                activity.comments = items;
                                activity.handler.sendEmptyMessage(1001039);
                            }
                        }
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            activity.loaded = false;

            // Sent from finally, so the activity learns the request ended even after an exception
            // or an empty reply.
            activity.handler.sendEmptyMessage(1001002);

        }
    }
}
