/*
 * Any click on the attached view calls the group's toggleScroll; the clicked view is not
 * inspected.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class OtherBoxGroupClickListener implements View.OnClickListener {
    final MyScrollViewForOtherBoxGroup group;

    OtherBoxGroupClickListener(MyScrollViewForOtherBoxGroup myScrollViewForOtherBoxGroup) {
        this.group = myScrollViewForOtherBoxGroup;
    }

    public void onClick(View view) {
        this.group.toggleScroll();
    }
}
