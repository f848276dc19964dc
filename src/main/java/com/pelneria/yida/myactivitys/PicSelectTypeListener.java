/*
 * Dispatches a TopicPicDialog choice to the activity. The three album branches first replace
 * activity.selectedPics with a new model, dropping any earlier selection, and the picker branch
 * passes type 4.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.TopicPicDialog;

class PicSelectTypeListener implements TopicPicDialog.TopicSelectListener {
    final FashClubCmmtActivity activity;

    PicSelectTypeListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeChosen(String type, String key) {
        if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.selectedPics = new FashClubPicSeletedModel();
            activity.openAlbum("");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.selectedPics = new FashClubPicSeletedModel();
            activity.openAlbum("cloth");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            activity.selectedPics = new FashClubPicSeletedModel();
            activity.openAlbum("album");
        } else if (ViewHelper.isEqualNonEmpty(type, "")) {
            // This branch keeps the current selectedPics. PicSelectCallback resets it later when
            // it was built with type 4.
            activity.showPicPicker(4);
        }
        // The chooser is dismissed after every call, whichever branch ran.
        activity.picChooser.dismissDialog();
    }
}
