/*
 * Switches FashClubForMeActivity's view pager to its third page, index 2, when the attached view
 * is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeThirdTabClickListener implements View.OnClickListener {

    final FashClubForMeActivity activity;

    ForMeThirdTabClickListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(2);
    }

}
