/*
 * Forwards NameListAdapter2 item actions to NewHomeSelectActivity.onShangchenItemClick, passing
 * the view, position, item and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameListAdapter2;
import com.pelneria.yida.models.NameModel;

class HomeSelectListItemListener implements NameListAdapter2.OnItemActionListener {
    final NewHomeSelectActivity activity;

    HomeSelectListItemListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.NameListAdapter2.OnItemActionListener
    public void onItemAction(View view, int position, NameModel item, String groupName) {
        activity.onShangchenItemClick(view, position, item, groupName);
    }
}
