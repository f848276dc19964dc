/*
 * Handles a click on the first tab: it sets the owner's page style to 0 and moves its pager to
 * page 0.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class PageTabFirstClickListener implements View.OnClickListener {
    final MyScrollViewForOtherBoxGroup owner;

    PageTabFirstClickListener(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onClick(View v) {
        // The style is set before the page changes, so the tab style is updated before the pager
        // moves.
        owner.setPageStyle(0);
        owner.boxPager.setCurrentItem(0);
    }
}
