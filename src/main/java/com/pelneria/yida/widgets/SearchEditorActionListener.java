/*
 * On the keyboard's search action (actionId 3) or an Enter key (key code 66), copies the search
 * box text into selectedSource and calls submitSearch.
 */
package com.pelneria.yida.widgets;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchEditorActionListener(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == 3 || (event != null && event.getKeyCode() == 66)) {
            // Skipped for repeat taps or while the search box is not shown. True is still returned
            // below, so the key is consumed either way.
            if (!ViewHelper.isRapidTap400() && this.library.searchEdit.isShown()) {
                this.library.selectedSource = this.library.searchEdit.getText().toString();
                this.library.submitSearch();
            }
            return true;
        }
        return false;
    }
}
