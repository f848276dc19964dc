/*
 * Search button handler for MaterialActivity that acts only when the search box is empty. It
 * advances currentPage and, unless isMyMode is set, switches to list mode and searches with the
 * new page.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final MaterialActivity activity;

    SearchButtonClickListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("msg", "setOnClickListener");
        String questString = this.activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(questString)) {
            // The page advances even when isMyMode then blocks the search below.
            this.activity.currentPage = this.activity.currentPage + 1;
            if (!this.activity.isMyMode) {
                this.activity.isListMode = true;
                this.activity.updateVisibility();
                // For example, currentPage 2 becomes 3, and "3" is sent with an empty query.
                this.activity.searchItems(String.valueOf(this.activity.currentPage), questString);
            }
        }
    }
}
