/*
 * Forwards a product tap from the search grid to the library's callback. It passes the view,
 * model, sourceFrom and isBuy, and drops position and source. Taps are ignored while the callback
 * is null.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.SearchMyGridAdapter;
import com.pelneria.yida.models.SearchMyModel;

class MaterialMyItemCallback implements SearchMyGridAdapter.OnSearchMyGridItemClickListener {
    final MyScrollViewForMaterialLibrary library;

    MaterialMyItemCallback(MyScrollViewForMaterialLibrary myScrollViewForMaterialLibrary) {
        this.library = myScrollViewForMaterialLibrary;
    }

    @Override
    public void onItemClick(View view, int position, String source, SearchMyModel searchMyModel, String sourceFrom, int isBuy) {
        if (this.library.callback != null) {
            this.library.callback.onProductClick(view, searchMyModel, sourceFrom, isBuy);
        }
    }
}
