/*
 * Forwards SingleSelectNameAdapter name clicks to NewHomeSelectForMatchActivity.onStyleItemClick,
 * passing the view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SingleSelectNameAdapter;
import com.pelneria.yida.models.NameModel;

class MatchItemClickListener implements SingleSelectNameAdapter.NameClickListener {
    final NewHomeSelectForMatchActivity activity;

    MatchItemClickListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.SingleSelectNameAdapter.NameClickListener
    public void onNameClick(View view, int position, NameModel model, String groupName) {
        activity.onStyleItemClick(view, position, model, groupName);
    }
}
