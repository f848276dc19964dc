/*
 * Closes the copy dialog when its background is tapped, except for taps that
 * ViewHelper.isRapidTap400 reports as coming too soon after a previous one.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class DialogRootClickListener implements View.OnClickListener {
    final CopyCpidDialog dialog;

    DialogRootClickListener(CopyCpidDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ViewHelper.isRapidTap400()) {
            this.dialog.dismissLater();
        }
    }
}
