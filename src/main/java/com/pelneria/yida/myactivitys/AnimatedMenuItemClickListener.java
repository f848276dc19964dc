/*
 * Handles taps on an adapter-backed menu where only position 0 acts, and only when the activity
 * holds a single-match fragment. In that case it starts the loading image animation, shows the
 * loading layout, then asks that fragment to start its cut-and-save step.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener that, for the first item, shows the loading animation
 * and reloads the single-match fragment.
 */
class AnimatedMenuItemClickListener implements AdapterView.OnItemClickListener {

    final NewHomeActivity activity;

    AnimatedMenuItemClickListener(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (activity.singleMatchFragment != null) {
                    // The loading overlay is made visible before startCutSave is called, so it is
                    // already showing while that step runs.
                    activity.loadingFrontImage.startAnimation(activity.loadingAnimation);
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    activity.singleMatchFragment.startCutSave();
                }
                break;
            default:
                break;
        }
    }
}
