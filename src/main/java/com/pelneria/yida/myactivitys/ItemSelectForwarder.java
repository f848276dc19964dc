/*
 * Adapts the single-select name adapter's click callback to the style select activity. It passes
 * the view, position, name model and tip text unchanged to onStyleItemClick, so the selection
 * logic stays in the activity.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SingleSelectNameAdapter;
import com.pelneria.yida.models.NameModel;

/**
 * Listener for name item selection that forwards to the activity's onStyleItemClick.
 */
class ItemSelectForwarder implements SingleSelectNameAdapter.NameClickListener {

    final NewHomeSelectActivity activity;

    ItemSelectForwarder(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameClick(View v, int position, NameModel nameModel, String tipText) {
        activity.onStyleItemClick(v, position, nameModel, tipText);
    }
}
