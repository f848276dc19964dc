package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Sets sex to male, then closes the sex dialog.
 */
class MaleSelectClickListener implements View.OnClickListener {
    final PersionalImfActivity activity;

    MaleSelectClickListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        PersionalImfActivity.sexText.setText("男");
        this.activity.sexDialog.dismiss();
    }
}
