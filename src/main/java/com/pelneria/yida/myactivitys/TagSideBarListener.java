package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.SideBar;

/**
 * A tag listener that shifts to next section of the list when user moves side
 * bar and selects target item.
 */
class TagSideBarListener implements SideBar.OnSectionSelectListener {

    final TagSelectActivity activity;

    TagSideBarListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSectionSelected(String section) {

        // Only the first character of the section is used; -1 means that no item starts with it.
        int position = activity.singleAdapter.getPositionForSection(section.charAt(0));
        if (position != -1) {
            activity.singleList.setSelection(position);
        }

    }

}
