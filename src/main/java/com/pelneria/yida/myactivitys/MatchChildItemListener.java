/*
 * Forwards NameSelectAdapter item clicks to NewHomeSelectForMatchActivity.onChangeItemClick,
 * passing the view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameSelectAdapter;
import com.pelneria.yida.models.NameModel;

class MatchChildItemListener implements NameSelectAdapter.SelectClickListener {
    final NewHomeSelectForMatchActivity activity;

    MatchChildItemListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.NameSelectAdapter.SelectClickListener
    public void onItemClick(View view, int position, NameModel model, String groupName) {
        activity.onChangeItemClick(view, position, model, groupName);
    }
}
