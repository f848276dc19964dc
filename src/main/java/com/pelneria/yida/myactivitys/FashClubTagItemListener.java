/*
 * Hands the tapped tag model unchanged to FashClubTagActivity.returnSelected, even when it is
 * null. The adapter's key argument is not used.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TagListAdapter;
import com.pelneria.yida.models.FashClubTagModel;

/**
 * Hands the clicked tag to the activity.
 */
class FashClubTagItemListener implements TagListAdapter.TagClickCallback {
    final FashClubTagActivity activity;

    FashClubTagItemListener(FashClubTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int key, FashClubTagModel model) {
        activity.returnSelected(model);
    }
}
