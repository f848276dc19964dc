/*
 * Send-button click handler that calls sendReply unless ViewHelper.isRapidTap400 reports the tap
 * came too soon after the previous one, the same throttle the editor action path uses.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class LoginCheckClickListener implements View.OnClickListener {
    final FashClubCmmtActivity activity;

    LoginCheckClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ViewHelper.isRapidTap400()) {
            activity.sendReply();
        }
    }
}
