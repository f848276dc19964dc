/*
 * A click calls the library's confirmPrice, except for repeat taps that ViewHelper.isRapidTap400
 * flags. The clicked view is not used.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class SearchClickListener implements View.OnClickListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchClickListener(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            this.library.confirmPrice();
        }
    }
}
