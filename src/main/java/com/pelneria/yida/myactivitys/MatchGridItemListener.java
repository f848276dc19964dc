/*
 * Forwards NameGridAdapter item clicks to NewHomeSelectForMatchActivity.onCategoryItemClick,
 * passing the view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameGridAdapter;
import com.pelneria.yida.models.NameModel;

class MatchGridItemListener implements NameGridAdapter.GridClickCallback {
    final NewHomeSelectForMatchActivity activity;

    MatchGridItemListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.NameGridAdapter.GridClickCallback
    public void onItemClick(View view, int position, NameModel model, String groupName) {
        activity.onCategoryItemClick(view, position, model, groupName);
    }
}
