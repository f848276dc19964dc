/*
 * Selects a tag from the parent list. It records the clicked position as selectedIndex. If that
 * tag is not yet flagged, it adds the key "name,tagType" to tagsMap, flags the tag, and appends
 * its name to both the flow layout and workingList. The flag stops a second click from adding the
 * same tag twice. The sub list adapter is then given the full models list.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.TagSelectDoubleModel;

/**
 * A listener that handles click event on a tag list item.
 */
class TagParentItemClickListener implements AdapterView.OnItemClickListener {

    final TagSelectActivity activity;

    TagParentItemClickListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.selectedIndex = position;
        Log.i("msghcf", "currentParentPosition"
                + activity.selectedIndex);
        TagSelectDoubleModel mTSDModel = activity.models.get(activity.selectedIndex);
        String cTag = mTSDModel.getName();

        if (mTSDModel != null) {

            if (!mTSDModel.isFlag()) {

                // 添加选中标签
                if (activity.tagsMap != null
                        && !activity.tagsMap.containsKey(cTag + "," + activity.tagType)) {

                    // The key joins the tag name and the tag type with a comma, so the same name
                    // under two types gives two entries.
                    activity.tagsMap.put(cTag + "," + activity.tagType, activity.tagType);
                    Log.i("maghcf", "tagsMap" + activity.tagsMap);
                }

                mTSDModel.setFlag(true);
                activity.flowLayout.addItem(mTSDModel.getName());
                // This reads the same model as mTSDModel again; the name added here is the same as
                // the one shown in the flow layout.
                activity.workingList.add(activity.models.get(activity.selectedIndex)
                        .getName());

            }
            // Runs even when the tag was already flagged, so the list is redrawn on every click.
            activity.singleAdapter.setItems(activity.models);

        }

    }

}
