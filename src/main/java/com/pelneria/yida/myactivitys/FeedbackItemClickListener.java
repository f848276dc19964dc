package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid item click: hands the tapped position to the screen's onIndexChanged.
 */
class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
    final AdviceFeedBackActivity activity;

    FeedbackItemClickListener(AdviceFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position reaches the screen; the row id is not used.
        activity.onIndexChanged(position);
    }
}
