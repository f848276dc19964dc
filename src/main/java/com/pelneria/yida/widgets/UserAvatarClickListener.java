/*
 * Calls the owner's toggleZan on every click. It behaves the same as UserCardClickListener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class UserAvatarClickListener implements View.OnClickListener {
    final MyStackItemViewForUser owner;

    UserAvatarClickListener(MyStackItemViewForUser user) {
        this.owner = user;
    }

    @Override
    public void onClick(View v) {
        owner.toggleZan();
    }
}
