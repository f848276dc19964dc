/*
 * Removal listener for the chosen-tag list on the style screen. A tap at index i removes the first
 * equal string from selectedTags, runs refreshSelection(2) and gives tagAdapter the updated list.
 * An index past the end or an empty entry does nothing.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class StyleChoiceRemoveListener implements StringListAdapter.OnItemClickListener {
    final ChangeStyleActivity activity;

    StyleChoiceRemoveListener(ChangeStyleActivity changeStyleActivity) {
        this.activity = changeStyleActivity;
    }

    public void onItemClick(int i) {
        if (i < this.activity.selectedTags.size()) {
            String str = this.activity.selectedTags.get(i);
            if (!TextUtils.isEmpty(str)) {
                if (this.activity.selectedTags.contains(str)) {
                    this.activity.selectedTags.remove(str);
                }
                this.activity.refreshSelection(2);
                this.activity.tagAdapter.setItems(this.activity.selectedTags);
            }
        }
    }
}
