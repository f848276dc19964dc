/*
 * When a tag in the flow layout is clicked, this stores its name as pendingTag, overwrites its
 * slot in workingList with a fixed string instead of removing it, so the list keeps its size and
 * later indexes, and removes the tag from the layout.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.NewXCFlowLayout;

/**
 * A listener that removes an item tag when clicked.
 */
class TagFlowItemListener implements NewXCFlowLayout.OnItemClickListener {

    final TagSelectActivity activity;

    TagFlowItemListener(TagSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(String name, int position) {

        activity.pendingTag = name;
        activity.workingList.set(position, "00000000");
        activity.flowLayout.removeItem(position, name);
    }

}
