/*
 * Handles taps on the second swatch of a color row by calling SelectGroupAdapter.addColor with the
 * row position, swatch index 1 and the group index.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class SecondColorClickListener implements View.OnClickListener {
    final SelectGroupAdapter owner;
    private final int position;
    private final int groupIndex;

    SecondColorClickListener(SelectGroupAdapter owner, int position, int groupIndex) {
        this.owner = owner;
        this.position = position;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        owner.addColor(position, 1, groupIndex);
    }
}
