/*
 * Click handler that makes CreateMatchActivity call openMaterialForTemplet, whatever view was
 * clicked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MatchSubmitClickListener implements View.OnClickListener {
    final CreateMatchActivity activity;

    MatchSubmitClickListener(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMaterialForTemplet();
    }
}
