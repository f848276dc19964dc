/*
 * Forwards a tap to the owning CameraBtmLayout by calling its setClickListener with the fixed key
 * "abulm", and does nothing else with the view.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CameraButtonClickListener implements View.OnClickListener
{
    final CameraBtmLayout layout;

    CameraButtonClickListener(CameraBtmLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        layout.setClickListener("abulm");
    }

}
