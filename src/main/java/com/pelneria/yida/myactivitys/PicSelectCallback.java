/*
 * Listener for SmallToolDialog. On a selection it resets the activity's selected-picture model
 * only when built with type 4, then calls openCreateMatch with the chosen label. Dismissal does
 * nothing.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.widgets.SmallToolDialog;

class PicSelectCallback implements SmallToolDialog.SmallToolListener {
    final FashClubCmmtActivity activity;
    private final int selectedType;

    PicSelectCallback(FashClubCmmtActivity activity, int selectedType) {
        this.activity = activity;
        this.selectedType = selectedType;
    }

    @Override
    public void onItemSelected(String key, String label) {
        if (selectedType == 4) {
            activity.selectedPics = new FashClubPicSeletedModel();
        }
        activity.openCreateMatch("", label);
    }

    @Override
    public void onDismiss() {
    }
}
