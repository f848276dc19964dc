/*
 * Handles a click on the second tab: it sets the owner's page style to 1 and moves its pager to
 * page 1.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class PageTabSecondClickListener implements View.OnClickListener {
    final MyScrollViewForOtherBoxGroup owner;

    PageTabSecondClickListener(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onClick(View v) {
        // The style index and the pager index must match, which is why both are 1 here.
        owner.setPageStyle(1);
        owner.boxPager.setCurrentItem(1);
    }
}
