/*
 * Toggles the checked state of one sub-tag inside the currently selected parent group, then gives
 * that group's sub models back to the sub list adapter so the change is redrawn.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.TagSelectDoubleModel;

/**
 * A listener that handles click event on a sub tag list item.
 */
class TagChildItemClickListener implements AdapterView.OnItemClickListener {

    final TagSelectActivity activity;

    TagChildItemClickListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // selectedIndex must be a valid index into models, because get throws otherwise.
        TagSelectDoubleModel mTSDModel = activity.models.get(activity.selectedIndex);

        if (mTSDModel != null && mTSDModel.getSigleModels() != null) {
            // The clicked position is used directly as an index into the sub-model list, so the
            // list must show exactly that list in the same order.
            TagSelectDoubleModel sigleModel = mTSDModel.getSigleModels().get(position);
            if (sigleModel != null) {
                if (sigleModel.isFlag()) {
                    sigleModel.setFlag(false);
                } else {
                    sigleModel.setFlag(true);
                }
                // The whole list is handed back so the adapter redraws the row whose flag just
                // flipped.
                activity.singleAdapter.setItems(mTSDModel.getSigleModels());

            }

        }

    }

}
