/*
 * Opens the type screen in "nomal" mode, named after the tapped search result, provided the
 * position is inside searchModels and the result has a non-empty name.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.PollyAddItemSearchModel;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final MaterialActivity activity;

    SearchResultClickListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        // Checking the size against pos keeps a tap on a list that has since shrunk from reaching
        // get.
        if (this.activity.searchModels != null && this.activity.searchModels.size() > pos) {
            PollyAddItemSearchModel model = (PollyAddItemSearchModel) this.activity.searchModels.get(pos);
            if (model != null) {
                String name = model.getName();
                if (!TextUtils.isEmpty(name)) {
                    this.activity.openTypeActivity(name, "nomal");
                }
            }
        }
    }
}
