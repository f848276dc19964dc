/*
 * Dialog button handler that only closes the dialog, leaving the photo tag group as it is.
 */
package com.pelneria.yida.widgets;

import android.content.DialogInterface;

class PhotoTagDismissListener implements DialogInterface.OnClickListener
{
    final PhotoGraphTagContentViewGroup group;

    PhotoTagDismissListener(PhotoGraphTagContentViewGroup group)
    {
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Dismissal is the whole action, whichever button was pressed.
        dialog.dismiss();
    }
}
