/*
 * Reports a click to the owning CameraBtmLayout by calling its setClickListener with the key "ok".
 */
package com.pelneria.yida.widgets;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final CameraBtmLayout layout;

    OkClickListener(CameraBtmLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.setClickListener("ok");
    }
}
