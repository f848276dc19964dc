/*
 * Click handler for one comment row. It reports the click to the layout's listener through
 * onItemAction, with a null first argument, the row position, the comment model and the action
 * string "cmmt".
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtModel;

class FashClubCmmtClickListener implements View.OnClickListener {
    final FashClubItemCmmtLayout layout;
    private final FashionClubItemCmmtModel model;
    private final int position;

    FashClubCmmtClickListener(FashClubItemCmmtLayout owner, int position, FashionClubItemCmmtModel fashionClubItemCmmtModel) {
        this.layout = owner;
        this.position = position;
        this.model = fashionClubItemCmmtModel;
    }

    @Override
    public void onClick(View v) {
        // With no listener attached, the click is ignored.
        if (this.layout.listener != null) {
            this.layout.listener.onItemAction(null, this.position, this.model, "cmmt");
        }
    }
}
