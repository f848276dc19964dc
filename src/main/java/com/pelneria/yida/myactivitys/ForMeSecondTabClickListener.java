/*
 * Switches FashClubForMeActivity's view pager to its second page, index 1, when the attached view
 * is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeSecondTabClickListener implements View.OnClickListener {

    final FashClubForMeActivity activity;

    ForMeSecondTabClickListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
    }

}
