/*
 * Chooses what CreateMatchActivity does with its work on click, based on its toPage value.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class CreateMatchTypeClickListener implements View.OnClickListener {
    final CreateMatchActivity activity;

    CreateMatchTypeClickListener(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A toPage of "pub" saves publish data. "cmt", "HomeFragment" and
        // "NewMatchDressDetailActivity" all call saveAndUpload, and any other value does nothing.
        if (ViewHelper.isEqualNonEmpty(activity.toPage, "pub")) {
            activity.savePublishData();
        } else if (ViewHelper.isEqualNonEmpty(activity.toPage, "cmt")) {
            activity.saveAndUpload();
        } else if (ViewHelper.isEqualNonEmpty(activity.toPage, "HomeFragment")) {
            activity.saveAndUpload();
        } else if (ViewHelper.isEqualNonEmpty(activity.toPage, "NewMatchDressDetailActivity")) {
            activity.saveAndUpload();
        }
    }
}
