/*
 * Closes the tool dialog on a background tap by starting its exit animation, ignoring taps that
 * ViewHelper.isRapidTap400 flags as rapid.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ToolDismissClickListener implements View.OnClickListener
{
    final SmallToolDialog dialog;

    ToolDismissClickListener(SmallToolDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (!ViewHelper.isRapidTap400())
        {
            dialog.startExitAnimation();
        }
    }

}
