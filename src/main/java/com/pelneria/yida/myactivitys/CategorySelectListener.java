/*
 * Bridges the publish dialog's callbacks to the detail activity. A tab click opens tag selection
 * for one of four categories. A publish request, but only once a user photo exists, stores the
 * title and image on the activity, records a tracking event and opens the publish dialog.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.PublishDialog2;
import com.pelneria.yida.widgets.ZhugeTracker;

class CategorySelectListener implements PublishDialog2.PublishListener {
    final NewMatchDressDetailActivity activity;

    CategorySelectListener(NewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int itemId) {
        if (itemId == 0) {
            this.activity.openTagSelect("brands");
        } else if (itemId == 1) {
            this.activity.openTagSelect("style");
        } else if (itemId == 2) {
            this.activity.openTagSelect("scene");
        } else {
            // Any id other than 0, 1 or 2, including a negative one, falls through to body.
            this.activity.openTagSelect("body");
        }
    }

    @Override
    public void onPublish(String showTitle, String showFrom) {
        if (this.activity.userPhoto != null) {
            this.activity.pageTitle = showTitle;
            this.activity.pageImage = showFrom;

            // 点击事件埋点
            ZhugeTracker tracker = new ZhugeTracker();
            tracker.setContext(this.activity.getApplicationContext());
            tracker.trackOutfitPublish();

            this.activity.publishShowDialog();
        }
    }
}
