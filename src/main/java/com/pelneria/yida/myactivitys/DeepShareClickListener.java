/*
 * Handles a click by building a DeepShare URL parameter that carries three fixed init values (two
 * strings and one number). It then asks DeepShare to generate a link, handing the outcome to a
 * DeepShareUrlListener that keeps a reference back to this listener.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.melnevan.deepshare.DeepShare;
import com.melnevan.deepshare.URLParam;

import org.json.JSONException;
import org.json.JSONObject;

class DeepShareClickListener implements View.OnClickListener {

    final TestActivity activity;

    DeepShareClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final URLParam param = new URLParam();
        JSONObject initParams = new JSONObject();
        try {
            initParams.put("test1", "obj1");
            initParams.put("test2", "obj2");
            initParams.put("test3", 3);
        } catch (JSONException e) {
        }
        param.attachInitParams(initParams);
        DeepShare.generateURL(param, new DeepShareUrlListener(this));
    }

}
