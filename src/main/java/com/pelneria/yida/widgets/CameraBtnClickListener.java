/*
 * Turns any click on the camera button into a call to the layout's setClickListener with the fixed
 * key "pz".
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CameraBtnClickListener implements View.OnClickListener {
    final CameraBtmLayout layout;

    CameraBtnClickListener(CameraBtmLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setClickListener("pz");
    }
}
