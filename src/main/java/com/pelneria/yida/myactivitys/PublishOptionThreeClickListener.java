/*
 * Calls selectBody with false on FashClubPublishActivity when the attached view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class PublishOptionThreeClickListener implements View.OnClickListener {

    final FashClubPublishActivity activity;

    PublishOptionThreeClickListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectBody(false);
    }

}
