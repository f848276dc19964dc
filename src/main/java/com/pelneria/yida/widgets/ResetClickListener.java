/*
 * Reports a click to the owning CameraBtmLayout by calling its setClickListener with the key
 * "reset".
 */
package com.pelneria.yida.widgets;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final CameraBtmLayout layout;

    ResetClickListener(CameraBtmLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.setClickListener("reset");
    }
}
