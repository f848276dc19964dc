/*
 * Makes a tapped category name the single selected name in the single-filter library, then calls
 * submitSearch. The adapter stores the selected name and holder. The view with id 101010 inside
 * each item marks the selection: it is cleared on the old holder's item and set on the new one.
 */
package com.pelneria.yida.widgets;

import android.util.Log;
import android.view.View;

import com.pelneria.yida.adapters.CategoryAdapter;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.ViewHelper;

class SearchNameSelectCallback implements CategoryAdapter.NameSelectListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchNameSelectCallback(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    @Override
    public void onNameClick(View view, int position, NameModel nameModel, CategoryAdapter.NameViewHolder nameViewHolder) {
        if (nameModel != null) {
            try {
                String name = nameModel.getName();
                String oldName = this.library.categoryAdapter.getSelectedName();
                // Tapping the name that is already selected (isEqualNonEmpty is true) changes
                // nothing and submits no search.
                boolean isEqual = ViewHelper.isEqualNonEmpty(name, oldName);
                Log.e("msg", "osssss" + isEqual + "name" + name + "oldname" + oldName);
                // The old holder is read before setSelectedHolder replaces it, so its mark can
                // still be cleared below.
                CategoryAdapter.NameViewHolder oldHolder = this.library.categoryAdapter.getSelectedHolder();
                if (!isEqual) {
                    this.library.categoryAdapter.setSelectedName(name);
                    this.library.selectedName = name;
                    if (oldHolder != null) {
                        Log.e("msg", "osssss");
                        View oldItemView = oldHolder.itemView;
                        if (oldItemView != null) {
                            Log.e("msg", "osssss1");
                            View oldMark = oldItemView.findViewById(101010);
                            if (oldMark != null) {
                                Log.e("msg", "osssss2");
                                this.library.categoryAdapter.setItemSelected(oldMark, false);
                            }
                        }
                    }
                    // The new holder is stored only after the old mark is cleared, so the next tap
                    // finds this item as the one to unmark.
                    this.library.categoryAdapter.setSelectedHolder(nameViewHolder);
                    View newMark = view.findViewById(101010);
                    if (newMark != null) {
                        this.library.categoryAdapter.setItemSelected(newMark, true);
                    }
                    this.library.submitSearch();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
