/*
 * Calls selectAll with false on FashClubPublishActivity when the attached view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class PublishOptionOneClickListener implements View.OnClickListener {

    final FashClubPublishActivity activity;

    PublishOptionOneClickListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectAll(false);
    }

}
