/*
 * Handles taps on a brand child row: it holds the brand's index in the brand list and the group
 * index, and on click asks SelectGroupAdapter.addBrand to add that brand to the group's
 * selections.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class BrandClickListener2 implements View.OnClickListener {
    final SelectGroupAdapter owner;
    private final int childIndex;
    private final int groupIndex;

    BrandClickListener2(SelectGroupAdapter owner, int childIndex, int groupIndex) {
        this.owner = owner;
        this.childIndex = childIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        owner.addBrand(childIndex, groupIndex);
    }
}
