/*
 * Opens tag selection for the clicked kind. The position indexes searchLibrary directly, so the
 * list must show that collection in the same order, and the row's name is passed to openTagSelect.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.SearchLibrayModel;

/**
 * A listener that handles tag selection with tag list.
 */
class TagTypeItemClickListener implements AdapterView.OnItemClickListener {

    final TagTypeActivity activity;
    TagTypeItemClickListener(TagTypeActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SearchLibrayModel slmodel = activity.searchLibrary.get(position);

        String kindName = slmodel.getName();
        activity.openTagSelect(kindName);
    }
}
