/*
 * Handles picks from a SmallToolDialog for MiddleActivity. Every selected item, "自由模式" or any
 * other, calls openCreateMatch with mode "creat" and the item's name, while dismissing the dialog
 * does nothing.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.SmallToolDialog;

class CreateTypeCallback implements SmallToolDialog.SmallToolListener {
    final MiddleActivity activity;

    CreateTypeCallback(MiddleActivity act) {
        this.activity = act;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemSelected(String itemId, String itemName) {
        if (ViewHelper.isEqualNonEmpty(itemName, "自由模式")) {
            this.activity.openCreateMatch("creat", itemName);
        } else {
            this.activity.openCreateMatch("creat", itemName);
        }
    }
}
