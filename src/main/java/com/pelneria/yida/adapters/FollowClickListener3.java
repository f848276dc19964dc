/*
 * Passes a tap on the header's follow icon, with the icon view itself, to
 * FindItemAdapter.onFollowClicked.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FollowClickListener3 implements View.OnClickListener {

    final FindItemAdapter owner;

    FollowClickListener3(FindItemAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onFollowClicked(view);
    }

}
