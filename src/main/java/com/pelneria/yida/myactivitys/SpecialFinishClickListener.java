package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * A listener that finishes the activity when clicked.
 */
class SpecialFinishClickListener implements View.OnClickListener {

    final SpecialSelectActivity activity;

    SpecialFinishClickListener(SpecialSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
