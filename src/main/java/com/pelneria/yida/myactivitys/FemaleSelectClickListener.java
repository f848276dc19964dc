/*
 * Sets the shared static sexText to the label "女" (female) and dismisses the activity's sexDialog,
 * so a single tap both picks and closes.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FemaleSelectClickListener implements View.OnClickListener {
    final PersionalImfActivity activity;

    FemaleSelectClickListener(PersionalImfActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View param) {
        PersionalImfActivity.sexText.setText("女");
        this.activity.sexDialog.dismiss();
    }
}
