/*
 * Forwards LargeNameGridAdapter item clicks to NewHomeSelectActivity.onPinleiSigleItemClick,
 * passing the view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.LargeNameGridAdapter;
import com.pelneria.yida.models.NameModel;

class HomeSelectTagItemListener implements LargeNameGridAdapter.OnItemClickListener {
    final NewHomeSelectActivity activity;

    HomeSelectTagItemListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity's handler holds any selection state. This listener keeps only the activity
     * reference.
     */
    @Override // com.pelneria.yida.adapters.LargeNameGridAdapter.OnItemClickListener
    public void onItemClick(View view, int position, NameModel model, String groupName) {
        activity.onPinleiSigleItemClick(view, position, model, groupName);
    }
}
