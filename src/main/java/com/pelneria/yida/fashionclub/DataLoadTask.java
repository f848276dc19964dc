/*
 * Runs on a worker thread to fetch the first page of the category list for MaterialSearchFragment.
 * A non-empty response goes to parseAndAddItems; an empty one posts a failure toast through the
 * fragment's handler.
 */
package com.pelneria.yida.fashionclub;

import android.text.TextUtils;
import android.util.Log;

import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.JsonParser;

import java.util.HashMap;

/**
 * 数据加载的后台线程。
 */
class DataLoadTask implements Runnable {

    final MaterialSearchFragment owner;

    DataLoadTask(MaterialSearchFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        try {
            // isLoading stays raised for the whole run and is cleared in finally. That way
            // loadData can start a new load after success, an empty response or any exception.
            owner.isLoading = true;
            String params = JsonParser.encodeKeyValueEntry("", "page", "0");
            Log.i("msg", "");
            HashMap<String, String> responseData = new HashMap<String, String>();
            responseData.put("jsonid", "");
            responseData.put("main_page", "1");
            // This is a blocking network call. It is allowed here because loadData runs this task
            // on its own Thread.
            String jsonIntent = ApiClient.fetchCatagoryList(owner.getActivity(), responseData, params);
            Log.i("msg", "jsonintent" + jsonIntent);
            if (!TextUtils.isEmpty(jsonIntent)) {
                owner.parseAndAddItems(jsonIntent);
            } else {
                String msg = "数据加载失败";
                owner.postToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.isLoading = false;
        }
    }
}
