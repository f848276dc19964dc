/*
 * Switches FashClubForMeActivity's view pager to its first page, index 0, when the attached view
 * is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeFirstTabClickListener implements View.OnClickListener {

    final FashClubForMeActivity activity;

    ForMeFirstTabClickListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
    }

}
