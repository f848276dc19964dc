/*
 * Maps PostAdapter item actions onto NewClothLayout: 0 opens the detail view, 1 calls
 * deletePicture, and 2 forwards a request to the photo detail context. Null models and other codes
 * are ignored.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.PostAdapter;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.util.ViewHelper;

class ClothSelectListener implements PostAdapter.PostActionListener {
    final NewClothLayout owner;

    ClothSelectListener(NewClothLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int position, int action, ClothLayoutModel model) {
        if (model != null) {
            String jsonId = model.getId();
            String imageUrl = model.getImage();
            String title = model.getTitle();
            if (action == 0) {
                owner.openDetail(jsonId, imageUrl, title, "", "", "");
            } else if (action == 1) {
                // Unlike the pickup list listener, this delete call passes an empty tag and the
                // code 10.
                owner.deletePicture(0, jsonId, "", 10);
            } else if (action == 2) {
                // Action 2 acts only on the item with id "add", and only while a photo detail
                // context is attached; it then sends a null intent with an empty tag.
                if (ViewHelper.isEqualNonEmpty("add", jsonId) && owner.photoDetailContext != null) {
                    owner.photoDetailContext.onIntentResult(null, "");
                }
            }
        }
    }
}
