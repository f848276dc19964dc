/*
 * Reports a tap on its view to CameraBtmLayout as the "light" action.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class LightClickListener implements View.OnClickListener {
    final CameraBtmLayout owner;

    LightClickListener(CameraBtmLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setClickListener("light");
    }
}
