package com.pelneria.yida.myactivitys;

import android.widget.ExpandableListView;

/**
 * A listener that passes group collapse in the select list to its adapter.
 */
class SelectGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final SelectActivity activity;

    SelectGroupCollapseListener(SelectActivity activity) {

        this.activity = activity;
    }

    /**
     * Runs each time the user collapses a group; the adapter gets the same group position the list
     * reported.
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

        activity.adapter.onGroupCollapsed(groupPosition);
    }

}
