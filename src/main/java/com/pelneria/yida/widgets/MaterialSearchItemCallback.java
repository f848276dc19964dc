/*
 * Makes a tapped brand entry the single selected entry in the material library, then re-runs the
 * search. Besides the adapter's selected name and holder, it stores the entry's name in
 * selectedCategory and its id in selectedId. It then moves the mark view with id 101010 from the
 * old item to the new one.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.BrandAdapter2;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.util.ViewHelper;

class MaterialSearchItemCallback implements BrandAdapter2.SearchItemListener {
    final MyScrollViewForMaterialLibrary library;

    MaterialSearchItemCallback(MyScrollViewForMaterialLibrary myScrollViewForMaterialLibrary) {
        this.library = myScrollViewForMaterialLibrary;
    }

    @Override
    public void onItemClick(View view, int position, SearchLibrayModel searchLibrayModel, BrandAdapter2.SearchItemHolder searchItemHolder) {
        if (searchLibrayModel != null) {
            try {
                String name = searchLibrayModel.getName();
                // A name equal to the current one, as isEqualNonEmpty judges it, leaves every
                // field and mark unchanged and skips the search.
                boolean isEqual = ViewHelper.isEqualNonEmpty(name, this.library.brandAdapter.getSelectedName());
                // Read before setSelectedHolder overwrites it, so the old item's mark can still be
                // cleared.
                BrandAdapter2.SearchItemHolder oldHolder = this.library.brandAdapter.getSelectedHolder();
                if (!isEqual) {
                    this.library.brandAdapter.setSelectedName(name);
                    this.library.selectedCategory = name;
                    this.library.selectedId = searchLibrayModel.getId();
                    if (oldHolder != null) {
                        View oldItemView = oldHolder.itemView;
                        if (oldItemView != null) {
                            View oldMark = oldItemView.findViewById(101010);
                            if (oldMark != null) {
                                this.library.brandAdapter.setItemSelected(oldMark, false);
                            }
                        }
                    }
                    this.library.brandAdapter.setSelectedHolder(searchItemHolder);
                    View newMark = view.findViewById(101010);
                    if (newMark != null) {
                        this.library.brandAdapter.setItemSelected(newMark, true);
                    }
                    this.library.triggerSearch();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A matched item triggers no action in this callback.
     */
    @Override
    public void onItemMatched(View view, int position, SearchLibrayModel searchLibrayModel, BrandAdapter2.SearchItemHolder searchItemHolder) {
    }
}
