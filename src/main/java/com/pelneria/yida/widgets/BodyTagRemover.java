/*
 * Removes a tapped body tag from the dialog's bodyNames list, then refreshes that row's hint and
 * adapter.
 */
package com.pelneria.yida.widgets;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class BodyTagRemover implements StringListAdapter.OnItemClickListener {
    final PublishDialog2 dialog;

    BodyTagRemover(PublishDialog2 dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onItemClick(int position) {
        if (dialog.bodyNames == null || position >= dialog.bodyNames.size()) {
            return;
        }
        String tag = dialog.bodyNames.get(position);
        if (!TextUtils.isEmpty(tag)) {
            if (dialog.bodyNames.contains(tag)) {
                // Removal is by value, so in ["a","b","a"] a tap at position 2 drops the entry at
                // index 0.
                dialog.bodyNames.remove(tag);
            }
            dialog.updateHintVisibility(3);
            dialog.bodysAdapter.setItems(dialog.bodyNames);
        }
    }
}
