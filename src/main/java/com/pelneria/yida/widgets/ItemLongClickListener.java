package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtModel;

/**
 * Reports a long press on a comment row to the layout's listener, tagged "long", and consumes it.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final FashClubItemCmmtLayout layout;
    /**
     * Position and model are fixed when the listener is made, so a row reused for other data needs
     * a new listener.
     */
    private final int position;
    private final FashionClubItemCmmtModel model;

    ItemLongClickListener(FashClubItemCmmtLayout layout, int position, FashionClubItemCmmtModel model) {
        this.layout = layout;
        this.position = position;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.layout.listener != null) {
            this.layout.listener.onItemAction(v, this.position, this.model, "long");
        }
        // Returns true even with no listener, so a plain click never follows the long press.
        return true;
    }
}
