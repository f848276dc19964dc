/*
 * Fetches the next page of comments for the activity's current source on a worker thread, merges
 * it into the activity's per-page cache and publishes the flattened list. Pages are held by index
 * in cmmtPages, each expected to hold up to 20 comments, and the index to request comes from how
 * full the last cached page is. The cmmtLoading flag covers the run, and message 1001002 is sent
 * in finally, so it follows failures too.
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

class CommentPageLoader implements Runnable {
    final NewMatchDressDetailActivity activity;

    CommentPageLoader(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.cmmtLoading = true;
        String sourcId = this.activity.sourceId;
        try {
            int curPage = 0;
            // A last page with exactly 20 items is complete, so the next index is requested; a
            // partial one is fetched again to pick up new entries. Example: two pages cached with
            // 20 in the last gives page 2, with 7 in the last gives page 1. A null or empty last
            // page leaves page 0.
            if (this.activity.cmmtPages.size() > 0) {
                List<CmmtModel> list = this.activity.cmmtPages.get(this.activity.cmmtPages.size() - 1);
                if (list != null && list.size() > 0) {
                    if (list.size() % 20 == 0) {
                        curPage = this.activity.cmmtPages.size() ;
                    } else {
                        curPage = this.activity.cmmtPages.size() - 1;
                    }
                }
            }
            String nPageParam = JsonParser.encodeKeyValueEntry("", "page", String.valueOf(0));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", sourcId);
            params.put("page", String.valueOf(curPage));
            params.put("num", "20");
            Log.i("msg", params.toString());
            String DATA = ApiClient.fetchUnitComment(this.activity, params, nPageParam);
            Log.i("msg", "jsonintent" + DATA);
            if (!TextUtils.isEmpty(DATA)) {
                String jsonarr = ApiClient.extractListJson(DATA);
                if (!TextUtils.isEmpty(jsonarr)) {
                    List<CmmtModel> humList = null;
                    s:
                    {
                        humList = JSON.parseArray(jsonarr, CmmtModel.class);
                        if (humList != null) {
                            // The id was captured before the request; if the activity moved to
                            // another source meanwhile, the reply is dropped so comments of two
                            // sources are not mixed.
                            if (!sourcId.equals(this.activity.sourceId)) {
                                break s;
                            }
                            if (humList.size() > 0) {
                                this.activity.cmmtPages.put(curPage, humList);
                            }
                            if (this.activity.cmmtPages.size() > 0) {
                                List<CmmtModel> allList = new ArrayList<CmmtModel>();
                                // Pages are walked by index from 0 up to the cache size, so the
                                // merged list is in page order and only contiguous keys from 0 are
                                // picked up.
                                for (int i = 0; i < this.activity.cmmtPages.size(); i++) {
                                    List<CmmtModel> pageHums = this.activity.cmmtPages.get(i);
                                    if (pageHums != null && pageHums.size() > 0) {
                                        allList.addAll(pageHums);
                                    }
                                }
                                if (allList != null && allList.size() > 0) {
                                    this.activity.cmmtItems = allList;
                                    this.activity.handler.sendEmptyMessage(1001039);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.cmmtLoading = false;
            this.activity.handler.sendEmptyMessage(1001002);
        }
    }
}
