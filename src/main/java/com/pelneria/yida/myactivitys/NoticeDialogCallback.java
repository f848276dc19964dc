package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.NoticeDialog;

/**
 * Told when the user has read the server notice on the home screen; the dialog closes itself, so
 * nothing more is done here.
 */
class NoticeDialogCallback implements NoticeDialog.NoticeCallback {

    final NewHomeActivity activity;

    NoticeDialogCallback(NewHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming leaves the home screen unchanged; only the dialog's own close takes effect.
     */
    @Override
    public void onConfirm() {
    }
}
