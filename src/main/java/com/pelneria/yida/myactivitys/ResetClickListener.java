package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Click listener that returns the style select activity to its first page.
 */
class ResetClickListener implements View.OnClickListener {

    final NewHomeSelectActivity activity;

    ResetClickListener(NewHomeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Move back to page 0 and reset the toolbar color to the same index, so the two stay in
        // step.
        activity.selectedPager.smoothScrollToPage(0);
        activity.updateStyleTabs(0);
    }
}
