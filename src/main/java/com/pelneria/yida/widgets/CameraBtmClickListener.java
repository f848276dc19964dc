/*
 * Forwards any click on its view to CameraBtmLayout.setClickListener with one fixed string code,
 * whichever view was clicked.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CameraBtmClickListener implements View.OnClickListener
{
    final CameraBtmLayout layout;

    CameraBtmClickListener(CameraBtmLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        this.layout.setClickListener("fz");
    }
}
