/*
 * Forwards NameSelectAdapter item clicks to NewHomeSelectActivity.onChanheItemClick, passing the
 * view, position, model and group name unchanged. The listener does no other work.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameSelectAdapter;
import com.pelneria.yida.models.NameModel;

class HomeSelectChildItemListener implements NameSelectAdapter.SelectClickListener {
    final NewHomeSelectActivity activity;

    HomeSelectChildItemListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click reaches the activity at once. Any selection state lives in the activity's
     * handler, not here.
     */
    @Override // com.pelneria.yida.adapters.NameSelectAdapter.SelectClickListener
    public void onItemClick(View view, int position, NameModel model, String groupName) {
        activity.onChanheItemClick(view, position, model, groupName);
    }
}
