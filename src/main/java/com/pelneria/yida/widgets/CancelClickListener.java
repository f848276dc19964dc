/*
 * Forwards clicks on the view it is attached to into CameraBtmLayout.setClickListener with the
 * fixed command string "cancel".
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CancelClickListener
    implements android.view.View.OnClickListener
{
    final CameraBtmLayout layout;

    CancelClickListener(CameraBtmLayout camerabtmlayout)
    {
        super();
        layout = camerabtmlayout;
    }

    public void onClick(View view)
    {
        layout.setClickListener("cancel");
    }
}
