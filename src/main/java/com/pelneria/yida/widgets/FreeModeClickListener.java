/*
 * Handles taps on the free-mode button of SmallToolDialog: unless ViewHelper.isRapidTap400 flags
 * the tap, it sends "onclick" with the free-mode label to any listener, then starts the dialog's
 * exit animation.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class FreeModeClickListener implements View.OnClickListener
{
    final SmallToolDialog dialog;

    FreeModeClickListener(SmallToolDialog dialog)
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
                dialog.listener.onItemSelected("onclick", "自由模式");
            }

            dialog.startExitAnimation();
        }
    }
}
