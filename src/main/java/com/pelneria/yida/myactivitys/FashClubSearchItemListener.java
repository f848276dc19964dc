/*
 * Turns a tap on a search result into openComments(-1, id), using the tapped item's id. The
 * adapter's key and value arguments are not used.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.ItemListAdapter;
import com.pelneria.yida.models.FashionClubItemModel;

/**
 * Opens the selected result item.
 */
class FashClubSearchItemListener implements ItemListAdapter.ItemClickCallback {
    final FashClubSearchActivity activity;

    FashClubSearchItemListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int key, FashionClubItemModel model, String value) {
        // A null model is ignored, so nothing opens.
        if (model != null) {
            String itemId = model.getId();
            activity.openComments(-1, itemId);
        }
    }
}
