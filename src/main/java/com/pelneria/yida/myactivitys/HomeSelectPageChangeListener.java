/*
 * Keeps NewHomeSelectActivity's style tabs in step with the pager: each index that
 * MyScrollViewPageForSelecte reports goes straight to updateStyleTabs.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.MyScrollViewPageForSelecte;

class HomeSelectPageChangeListener implements MyScrollViewPageForSelecte.PageSelectListener {
    final NewHomeSelectActivity activity;

    HomeSelectPageChangeListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // com.pelneria.yida.widgets.MyScrollViewPageForSelecte.PageSelectListener
    public void onPageSelected(int index) {
        activity.updateStyleTabs(index);
    }
}
