/*
 * Removes a tapped brand tag from the dialog's brandNames list and its selectedBrandMap entry,
 * then refreshes the brand hint and adapter.
 */
package com.pelneria.yida.widgets;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

/** Click listener for removing a brand name tag from selection. */
class BrandTagRemover implements StringListAdapter.OnItemClickListener {
    final PublishDialog2 dialog;

    BrandTagRemover(PublishDialog2 dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onItemClick(int position) {
        if (position < dialog.brandNames.size()) {
            String tag = dialog.brandNames.get(position);
            // An empty or null tag leaves the list, the map and the adapter untouched.
            if (!TextUtils.isEmpty(tag)) {
                if (dialog.brandNames.contains(tag)) {
                    dialog.brandNames.remove(tag);
                }

                // The map is keyed by brand name, so the string that left the list also drops its
                // entry; an absent key is skipped.
                if (dialog.selectedBrandMap.containsKey(tag)) {
                    dialog.selectedBrandMap.remove(tag);
                }

                dialog.updateHintVisibility(0);
                dialog.brandsAdapter.setItems(dialog.brandNames);
            }
        }
    }
}
