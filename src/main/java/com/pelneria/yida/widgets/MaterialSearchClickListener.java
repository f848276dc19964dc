/*
 * A click runs the library's price-checked search, unless ViewHelper.isRapidTap400 flags it as a
 * repeat tap. The clicked view itself is not used.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class MaterialSearchClickListener implements View.OnClickListener {
    final MyScrollViewForMaterialLibrary library;

    MaterialSearchClickListener(MyScrollViewForMaterialLibrary myScrollViewForMaterialLibrary) {
        this.library = myScrollViewForMaterialLibrary;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            this.library.validatePriceAndSearch();
        }
    }
}
