/*
 * Forwards NameListAdapter3 item clicks to NewHomeSelectForMatchActivity.onBodyItemClick, passing
 * the view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameListAdapter3;
import com.pelneria.yida.models.NameModel;

class MatchItemListener implements NameListAdapter3.ItemClickListener {
    final NewHomeSelectForMatchActivity activity;

    MatchItemListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.NameListAdapter3.ItemClickListener
    public void onItemClick(View view, int position, NameModel model, String groupName) {
        activity.onBodyItemClick(view, position, model, groupName);
    }
}
