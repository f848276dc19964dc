/*
 * Closes FashClubForMeActivity by calling finish when the attached view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeBackClickListener implements View.OnClickListener {

    final FashClubForMeActivity activity;

    ForMeBackClickListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
