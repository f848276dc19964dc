/*
 * Calls the owner's toggleZan on every click, the same as UserAvatarClickListener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class UserCardClickListener implements View.OnClickListener {
    final MyStackItemViewForUser owner;

    UserCardClickListener(MyStackItemViewForUser user) {
        this.owner = user;
    }

    @Override
    public void onClick(View v) {
        owner.toggleZan();
    }
}
