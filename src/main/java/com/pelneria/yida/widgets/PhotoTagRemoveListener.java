/*
 * Dialog button handler that removes the tag at a fixed index from PhotoGraphTagContentViewGroup
 * and then closes the dialog.
 */
package com.pelneria.yida.widgets;

import android.content.DialogInterface;

class PhotoTagRemoveListener implements DialogInterface.OnClickListener
{
    private final int index;
    final PhotoGraphTagContentViewGroup group;

    PhotoTagRemoveListener(PhotoGraphTagContentViewGroup group, int index)
    {
        this.group = group;
        // The index is bound when the dialog is built, so it must still point to the intended tag
        // when the button is clicked.
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Removal runs before dismissal, so the tag is gone by the time the dialog closes.
        this.group.removeTag(this.index);
        dialog.dismiss();
    }
}
