package com.pelneria.yida.fashionclub;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Collapses whatever group owner.lastGroup names at click time, not at construction.
 */
class CollapseClickListener implements View.OnClickListener {
    final FindFriendSecondFragment owner;
    private final ExpandableListView listView;

    CollapseClickListener(FindFriendSecondFragment fragment1, ExpandableListView expandablelistview) {
        super();
        owner = fragment1;
        listView = expandablelistview;
    }

    @Override
    public void onClick(View view) {
        listView.collapseGroup(owner.lastGroup);
    }
}
