/*
 * Fetches one page of comments for the current item, 20 per page, and stores it in
 * activity.commentsByPage keyed by page index. It then rebuilds activity.comments by joining the
 * pages from 0 upward. The item id is captured at the start, so a response that arrives after the
 * user has switched items is dropped. commentsLoading marks a fetch in progress. Message 1001002
 * is sent at the end whatever the outcome, while 1001039 is sent only when the merged list is
 * non-empty.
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

class CommentLoader implements Runnable{
    final NewNewMatchDressDetailActivity activity;

    CommentLoader(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void run() {
        activity.commentsLoading = true;
        // Snapshot of the item id, used later to reject results for an item that is no longer
        // shown.
        final String currItemId = activity.itemId;

        try {
            int nextCommentsPage = 0;
            if (activity.commentsByPage.size() > 0) {
                List<CmmtModel> cmmtModels = activity.commentsByPage.get(activity.commentsByPage.size() - 1);
                if (cmmtModels != null && cmmtModels.size() > 0) {
                    // A full last page means the next page index is new. A partial last page is
                    // fetched again so newly posted comments fill it. For example, with pages 0
                    // and 1 stored and page 1 holding 7 entries, page 1 is requested again; if
                    // page 1 holds 20, page 2 is requested.
                    if (cmmtModels.size() % 20 == 0) {
                        nextCommentsPage = activity.commentsByPage.size();
                    } else {
                        nextCommentsPage = activity.commentsByPage.size() - 1;
                    }
                }
            }

            String key = "";
            String isSquare2 = "0";
            key = JsonParser.encodeKeyValueEntry(key, "page", isSquare2);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", currItemId);
            params.put("page", String.valueOf(nextCommentsPage));
            params.put("num", "20");
            Log.i("msg", params.toString());
            String jsonintent = ApiClient.fetchUnitComment(activity, params, key);
            Log.i("msg", "jsonintent" + jsonintent);
            if (!TextUtils.isEmpty(jsonintent)) {
                jsonintent = ApiClient.extractListJson(jsonintent);
                if (!TextUtils.isEmpty(jsonintent)) {
                    List<CmmtModel> unitComments = JSON.parseArray(jsonintent, CmmtModel.class);
                    if(unitComments != null){
                        if(currItemId.equals(activity.itemId)){
                            //根据当前的数据增加page.key控制分页新增评论
                            if(unitComments.size() > 0){
                                // put replaces a re-fetched partial page instead of appending
                                // duplicates. An empty result leaves the map untouched.
                                activity.commentsByPage.put(nextCommentsPage,unitComments);
                            }
                            if(activity.commentsByPage.size() > 0) {
                                List<CmmtModel> cmmtModels = new ArrayList<CmmtModel>();
                                // Walks keys 0 to size-1 in order, so comments come out in page
                                // order. Null or empty pages are skipped.
                                for (int i = 0; i < activity.commentsByPage.size(); i++) {
                                    List<CmmtModel> bypageones = activity.commentsByPage.get(i);
                                    if (bypageones != null && bypageones.size() > 0) {
                                        cmmtModels.addAll(bypageones);
                                    }
                                }
                                if (cmmtModels.size() > 0) {
                                    activity.comments = cmmtModels;
                                    activity.handler.sendEmptyMessage(1001039);
                                }
                            }
                        }

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.commentsLoading = false;
            activity.handler.sendEmptyMessage(1001002);
        }
    }
}
