/*
 * Closes the hosting screen when a picture page is tapped, so the adapter's context must be an
 * Activity for the cast to succeed.
 */
package com.pelneria.yida.adapters;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FashionClubPicPagerAdapter owner;

    FinishClickListener(FashionClubPicPagerAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) owner.context).finish();
    }

}
