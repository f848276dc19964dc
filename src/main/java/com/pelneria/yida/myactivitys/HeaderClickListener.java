/*
 * Click listener that collapses the expandable list's group whose index is held in the activity's
 * currentGroup at the time of the click.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.ExpandableListView;

class HeaderClickListener implements View.OnClickListener {

    final FriendClubForPhoneActivity activity;
    private final ExpandableListView listView;

    HeaderClickListener(FriendClubForPhoneActivity activity, ExpandableListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    public void onClick(View view) {
        listView.collapseGroup(activity.currentGroup);
    }
}
