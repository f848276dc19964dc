/*
 * Bridges a ShareDialog back to FashionClubVoteActivity and holds the view to capture when the
 * save option is picked.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

/**
 * Handles dialog dismissal and item selection.
 */
class FashionClubVoteDialogListener implements ShareDialog.ShareDialogListener {
    private final View view;
    final FashionClubVoteActivity activity;

    FashionClubVoteDialogListener(FashionClubVoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // The activity's shareDialog reference is cleared each time the dialog is dismissed.
        activity.shareDialog = null;
    }

    @Override
    public void onShareSelected(String shareName, String extra) {
        // Only extra is compared; shareName is ignored, and any other option does nothing here.
        if (ViewHelper.isEqualNonEmpty(extra, "保存到本地")) {
            activity.saveScreenshot(view);
        }
    }
}
