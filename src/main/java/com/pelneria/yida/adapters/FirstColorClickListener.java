/*
 * Handles taps on the first swatch of a color row: it calls SelectGroupAdapter.addColor with the
 * row position, swatch index 0 and the group index, adding that row's first color.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FirstColorClickListener implements View.OnClickListener {
    final SelectGroupAdapter owner;
    private final int position;
    private final int groupIndex;

    FirstColorClickListener(SelectGroupAdapter owner, int position, int groupIndex) {
        this.owner = owner;
        this.position = position;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        owner.addColor(position, 0, groupIndex);
    }
}
