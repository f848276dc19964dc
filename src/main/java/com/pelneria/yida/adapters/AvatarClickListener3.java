/*
 * Forwards a tap on the FindItemAdapter header to its action listener as "头像" with position -1.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class AvatarClickListener3 implements View.OnClickListener {

    final FindItemAdapter owner;

    AvatarClickListener3(FindItemAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.notifyAction(-1, "头像");
    }

}
