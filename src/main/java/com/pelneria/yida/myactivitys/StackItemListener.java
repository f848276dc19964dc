/*
 * Shows the item popup for a tapped tag in the stacked match view, passing the tag's item id to
 * showItemPopup. A null tag is ignored.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.MyStackItemViewForTag;
import com.galmera.siglematchcontrolview.AddOutModel;

class StackItemListener implements MyStackItemViewForTag.OnTagClickListener {
    final NewNewMatchDressDetailActivity activity;

    StackItemListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onTagClick(final AddOutModel tag) {
        if (tag != null) {
            activity.showItemPopup(tag.getItem_id());
        }

    }
}
