/*
 * Toggles a custom tag made from the search box text; clicks are ignored while a load is running.
 * The loaded flag records whether the custom tag is currently selected. Selecting stores the key
 * "text,tagType" in tagsMap with tagType as its value, greys the label and shows the check icon.
 * Deselecting removes that key, sets the label back to black and hides the icon. The key format
 * matches the one TagParentItemClickListener uses for list tags, so both kinds share one map.
 */
package com.pelneria.yida.myactivitys;

import android.util.Log;
import android.view.View;

import com.pelneria.yida.R;

/**
 * A listener that toggles selection of the custom tag typed in the search box.
 */
class TagCustomClickListener implements View.OnClickListener {

    final TagSelectActivity activity;

    TagCustomClickListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.loading) {
            if (activity.loaded) {
                activity.addTagText.setTextColor(activity.getResources().getColor(R.color.black_ff000000));
                // The key is rebuilt from the box's current text, so it only matches if the text
                // is unchanged since the tag was added.
                if (activity.tagsMap != null
                        && activity.tagsMap.containsKey(activity.searchEdit.getText().toString() + ","
                                + activity.tagType)) {
                    activity.tagsMap.remove(activity.searchEdit.getText().toString() + ","
                            + activity.tagType);
                    Log.i("maghcf", "tagsMap" + activity.tagsMap);
                }
                activity.selectedIcon.setVisibility(View.INVISIBLE);
                activity.loaded = false;

            } else {
                activity.addTagText.setTextColor(activity.getResources().getColor(R.color.gray_60858585_shadwor));

                // The containsKey check keeps a repeated select from creating a second entry for
                // the same text and type.
                if (!activity.tagsMap.containsKey(activity.searchEdit.getText().toString()
                                + "," + activity.tagType)) {

                    activity.tagsMap.put(
                            activity.searchEdit.getText().toString() + "," + activity.tagType,
                            activity.tagType);
                    Log.i("maghcf", "tagsMap" + activity.tagsMap);
                }

                activity.selectedIcon.setVisibility(View.VISIBLE);

                // Set last so the next click takes the deselect branch.
                activity.loaded = true;
            }
        }

    }

}
