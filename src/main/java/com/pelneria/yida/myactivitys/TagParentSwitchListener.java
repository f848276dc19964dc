/*
 * Switches the active parent group when a different row is clicked, and ignores clicks on the
 * current row. The old model is unflagged and the new one flagged. Both adapters are refreshed:
 * the double adapter with all models and the single adapter with the new group's sub models. The
 * left list then scrolls back to the top.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.TagSelectDoubleModel;

/**
 * A listener that switches tag list after clicking.
 */
class TagParentSwitchListener implements AdapterView.OnItemClickListener {

    final TagSelectActivity activity;

    TagParentSwitchListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position != activity.selectedIndex) {
            TagSelectDoubleModel sdModel = activity.models.get(activity.selectedIndex);
            if (sdModel != null) {
                // The old group is unflagged before the new model is checked; if the new one is
                // null, the old flag stays cleared while selectedIndex is unchanged.
                sdModel.setFlag(false);

                TagSelectDoubleModel mTSDModel = activity.models.get(position);
                if (mTSDModel != null) {
                    // selectedIndex moves only once the new model is known to be non-null.
                    activity.selectedIndex = position;

                    mTSDModel.setFlag(true);
                    activity.doubleAdapter.setItems(activity.models);
                    activity.singleAdapter.setItems(mTSDModel.getSigleModels());
                    activity.leftList.setSelection(0);
                }
            }

        }

    }

}
