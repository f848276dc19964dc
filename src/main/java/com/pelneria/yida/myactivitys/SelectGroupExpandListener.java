package com.pelneria.yida.myactivitys;

import android.widget.ExpandableListView;

/**
 * A listener that passes group expansion in the select list to its adapter.
 */
class SelectGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final SelectActivity activity;

    SelectGroupExpandListener(SelectActivity activity) {

        this.activity = activity;
    }

    /**
     * Runs each time the user expands a group; the adapter gets the same group position the list
     * reported.
     */
    @Override
    public void onGroupExpand(int groupPosition) {

        // Throws if the activity's adapter field is still null when a group expands.
        activity.adapter.onGroupExpanded(groupPosition);
    }

}
