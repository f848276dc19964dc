/*
 * Forwards a tap in the search list to the library's listener as onItemSelected(view, model,
 * sourceFrom, isBuy, source). It moves source to the last argument and drops position. Taps are
 * ignored while no listener is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.SearchMyListAdapter;
import com.pelneria.yida.models.SearchMyModel;

class SearchMyItemCallback implements SearchMyListAdapter.OnSearchMyListItemClickListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchMyItemCallback(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    @Override
    public void onItemClick(View view, int position, String source, SearchMyModel searchMyModel, String sourceFrom, int isBuy) {
        if (this.library.listener != null) {
            this.library.listener.onItemSelected(view, searchMyModel, sourceFrom, isBuy, source);
        }
    }
}
