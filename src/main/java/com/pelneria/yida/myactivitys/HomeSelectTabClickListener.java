/*
 * On click, scrolls selectedPager smoothly to page 1 and at once sets the activity's style tabs to
 * index 1.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class HomeSelectTabClickListener implements View.OnClickListener {
    final NewHomeSelectActivity activity;

    HomeSelectTabClickListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        activity.selectedPager.smoothScrollToPage(1);
        activity.updateStyleTabs(1);
    }
}
