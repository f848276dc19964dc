/*
 * On click, empties the search box, hides the keyboard, resets selectedSource and then calls
 * submitSearch, in that order. Repeat taps that ViewHelper.isRapidTap400 flags do nothing.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class SearchClearClickListener implements View.OnClickListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchClearClickListener(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            this.library.searchEdit.setText("");
            this.library.hideKeyboard();
            this.library.selectedSource = "";
            this.library.submitSearch();
        }
    }
}
