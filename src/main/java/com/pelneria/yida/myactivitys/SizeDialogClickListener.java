/*
 * When the size dialog is confirmed, takes the wheel's current position as an index into
 * sizeValues. It stores that value as selectedSize, shows it with a cm suffix and closes the
 * dialog.
 */
package com.pelneria.yida.myactivitys;

import android.content.DialogInterface;

class SizeDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final ChangeStyleActivity activity;

    SizeDialogClickListener(ChangeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        this.activity.selectedSize = this.activity.sizeValues[this.activity.sizeWheel.getCurrentItem()];
        this.activity.sizeText.setText(this.activity.sizeValues[this.activity.sizeWheel.getCurrentItem()] + " cm");
        dialog.dismiss();
    }
}
