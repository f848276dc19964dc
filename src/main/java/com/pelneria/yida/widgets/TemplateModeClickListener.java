/*
 * Handles taps on the template-mode button: unless ViewHelper.isRapidTap400 flags the tap, it
 * sends "onclick" with the template-mode label to any listener, then starts the dialog's exit
 * animation.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class TemplateModeClickListener implements View.OnClickListener
{
    final SmallToolDialog dialog;

    TemplateModeClickListener(SmallToolDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (!ViewHelper.isRapidTap400())
        {
            if (dialog.listener != null)
            {
                dialog.listener.onItemSelected("onclick", "模板模式");
            }

            dialog.startExitAnimation();
        }
    }
}
