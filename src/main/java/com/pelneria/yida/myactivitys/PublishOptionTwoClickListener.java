/*
 * Calls selectDe with false on FashClubPublishActivity when the attached view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class PublishOptionTwoClickListener implements View.OnClickListener {

    final FashClubPublishActivity activity;

    PublishOptionTwoClickListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectDe(false);
    }

}
