/*
 * Removes a tapped style tag from the dialog's styleNames list, then refreshes the style hint and
 * adapter.
 */
package com.pelneria.yida.widgets;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class StyleTagRemover implements StringListAdapter.OnItemClickListener {
    final PublishDialog2 dialog;

    StyleTagRemover(PublishDialog2 dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onItemClick(int position) {
        if (position < dialog.styleNames.size()) {
            String tag = dialog.styleNames.get(position);
            if (!TextUtils.isEmpty(tag)) {
                if (dialog.styleNames.contains(tag)) {
                    dialog.styleNames.remove(tag);
                }

                // Index 1 selects the style hint: it shows again when the list empties and hides
                // while tags remain.
                dialog.updateHintVisibility(1);
                dialog.stylesAdapter.setItems(dialog.styleNames);
            }
        }
    }
}
