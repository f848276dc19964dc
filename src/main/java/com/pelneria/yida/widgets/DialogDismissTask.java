/*
 * Runnable posted by CopyCpidDialog.dismissLater. When the UI thread runs it, it closes the dialog
 * through dismissDialog.
 */
package com.pelneria.yida.widgets;

class DialogDismissTask implements Runnable {
    final CopyCpidDialog dialog;

    DialogDismissTask(CopyCpidDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void run() {
        this.dialog.dismissDialog();
    }
}
