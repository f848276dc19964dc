/*
 * Dispatches the choice made in TopicPicDialog to the activity. Three branches open the album with
 * different source arguments, and a fourth opens the picture picker with type 0.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.TopicPicDialog;

class InputTypeSelectListener implements TopicPicDialog.TopicSelectListener {
    final FashClubCmmtActivity activity;

    InputTypeSelectListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeChosen(String type, String key) {
        if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.openAlbum("");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.openAlbum("cloth");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.openAlbum("album");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.showPicPicker(0);
        }
        // The dialog is dismissed after every choice, including a type that matches no branch.
        activity.picChooser.dismissDialog();
    }
}
