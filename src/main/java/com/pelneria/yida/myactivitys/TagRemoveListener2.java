/*
 * Removes a tapped tag from the shared static selectedTags and from the activity's tagMap, then
 * refreshes both the tag display and the adapter.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class TagRemoveListener2 implements StringListAdapter.OnItemClickListener {
    final PersionalImfActivity activity;

    TagRemoveListener2(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onItemClick(int position) {
        // A position past the end of selectedTags is ignored, and an empty tag is left in place.
        if (position < PersionalImfActivity.selectedTags.size()) {
            String string = PersionalImfActivity.selectedTags.get(position);
            if (!TextUtils.isEmpty(string)) {
                if (PersionalImfActivity.selectedTags.contains(string)) {
                    // Removal goes by value, not by the tapped position.
                    PersionalImfActivity.selectedTags.remove(string);
                }
                // tagMap drops the key when it is present.
                if (this.activity.tagMap.containsKey(string)) {
                    this.activity.tagMap.remove(string);
                }
                // refreshTags(0) runs before the adapter receives the shortened list.
                this.activity.refreshTags(0);
                PersionalImfActivity.tagAdapter.setItems(PersionalImfActivity.selectedTags);
            }
        }
    }
}
