/*
 * Reports a tap on an item tile to FindItemAdapter as "图片", with the item index, which is one less
 * than the adapter position.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FindItemModel;

class ImageClickListener implements View.OnClickListener {

    final FindItemAdapter owner;
    private final int position;

    ImageClickListener(FindItemAdapter owner, int pos) {
        super();
        this.owner = owner;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        try {
            // For a position no longer in the list, the lookup throws and is caught, so nothing is
            // reported.
            FindItemModel model = owner.items.get(position - 1);
            owner.notifyAction((position - 1), "图片");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
