/*
 * On the keyboard's search action (actionId 3) or an Enter key (key code 66), calls the library's
 * confirmPrice unless ViewHelper.isRapidTap400 flags a repeat.
 */
package com.pelneria.yida.widgets;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class SearchEditorEnterListener implements TextView.OnEditorActionListener {
    final MyScrollViewForMaterialLibrarySingF library;

    SearchEditorEnterListener(MyScrollViewForMaterialLibrarySingF myScrollViewForMaterialLibrarySingF) {
        this.library = myScrollViewForMaterialLibrarySingF;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == 3 || (event != null && event.getKeyCode() == 66)) {
            if (!ViewHelper.isRapidTap400()) {
                this.library.confirmPrice();
            }
            // True is returned even when a repeat is skipped, so these keys do not reach the
            // editor's default handling.
            return true;
        }
        return false;
    }
}
