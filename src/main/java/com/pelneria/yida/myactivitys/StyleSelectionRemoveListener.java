/*
 * Removal listener for the chosen-style list on the style screen. A tap at index i removes the
 * first equal string from selectedStyles, runs refreshSelection(1) and passes the updated list to
 * nameAdapter. An index past the end or an empty entry does nothing.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class StyleSelectionRemoveListener implements StringListAdapter.OnItemClickListener {
    final ChangeStyleActivity activity;

    StyleSelectionRemoveListener(ChangeStyleActivity changeStyleActivity) {
        this.activity = changeStyleActivity;
    }

    public void onItemClick(int i) {
        if (i < this.activity.selectedStyles.size()) {
            String str = this.activity.selectedStyles.get(i);
            if (!TextUtils.isEmpty(str)) {
                if (this.activity.selectedStyles.contains(str)) {
                    this.activity.selectedStyles.remove(str);
                }
                this.activity.refreshSelection(1);
                this.activity.nameAdapter.setSelectedNames(this.activity.selectedStyles);
            }
        }
    }
}
