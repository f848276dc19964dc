package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * A listener that finishes the activity when clicked.
 */
class SimilarFinishClickListener implements View.OnClickListener {

    final SimilarActivity activity;

    SimilarFinishClickListener(SimilarActivity activity) {

        this.activity = activity;
    }

    /**
     * Finishes the activity, so the user goes back to the previous screen.
     */
    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
