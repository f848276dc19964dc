/*
 * Turns ClothAdapter item actions into NewClothLayout calls: action 0 opens the item's detail view
 * with blank extra fields, and action 1 calls deletePicture with the "pickup" tag. A null model or
 * any other action code does nothing.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.ClothAdapter;
import com.pelneria.yida.models.ClothLayoutModel;

class ClothPickListener implements ClothAdapter.ClothActionListener {
    final NewClothLayout owner;

    ClothPickListener(NewClothLayout owner) {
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
                owner.deletePicture(0, jsonId, "pickup", 1);
            }
        }
    }
}
