/*
 * Closes the share dialog when its outer container is tapped, starting the exit animation unless
 * ViewHelper.isRapidTap400 flags the tap.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ShareContainerClickListener implements View.OnClickListener {
    final ShareDialog owner;

    ShareContainerClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ViewHelper.isRapidTap400()) {
            owner.hideExitAnimation();
        }
    }
}
