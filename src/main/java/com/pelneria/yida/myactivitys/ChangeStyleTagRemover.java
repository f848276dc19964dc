/*
 * When an item is tapped, removes that tag from the activity's selected list and its tag map, then
 * redraws the tag view and rebinds the adapter.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class ChangeStyleTagRemover implements StringListAdapter.OnItemClickListener {
    final ChangeStyleActivity activity;

    ChangeStyleTagRemover(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the end of the list are ignored.
        if (position < activity.selectedTags.size()) {
            String tagName = activity.selectedTags.get(position);
            if (!TextUtils.isEmpty(tagName)) {
                if (activity.selectedTags.contains(tagName)) {
                    // remove(Object) drops only the first matching entry, so a tag listed twice
                    // keeps one copy.
                    activity.selectedTags.remove(tagName);
                }
                if (activity.tagMap.containsKey(tagName)) {
                    activity.tagMap.remove(tagName);
                }
                // refreshTagView runs before the adapter is given the updated list.
                activity.refreshTagView(0);
                activity.tagAdapter.setItems(activity.selectedTags);
            }
        }
    }
}
