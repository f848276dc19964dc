/*
 * Closes FashClubPublishActivity by calling finish when the attached view is clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class PublishBackClickListener implements View.OnClickListener {

    final FashClubPublishActivity activity;

    PublishBackClickListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
