/*
 * Handles a tap on the copy button. It puts the dialog's cpid on the system clipboard as plain
 * text with no label, then schedules the dialog to close.
 */
package com.pelneria.yida.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyCpidDialog dialog;

    CopyClickListener(CopyCpidDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onClick(View v) {
        // A null or empty cpid makes the tap do nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(this.dialog.cpid)) {
            ClipboardManager cm = (ClipboardManager) this.dialog.context.getSystemService("clipboard");
            cm.setPrimaryClip(ClipData.newPlainText(null, this.dialog.cpid));
            this.dialog.dismissLater();
        }
    }
}
