/*
 * Keyboard action handler for the search box: on action 3, IME_ACTION_SEARCH, it opens the type
 * screen in "nomal" mode with the typed text, if there is any.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final MaterialActivity activity;

    SearchEditorActionListener2(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            String searchCont = this.activity.searchInput.getText().toString();
            if (!TextUtils.isEmpty(searchCont)) {
                this.activity.openTypeActivity(searchCont, "nomal");
            }
        }
        // Returning false leaves the event to the default handling as well.
        return false;
    }
}
