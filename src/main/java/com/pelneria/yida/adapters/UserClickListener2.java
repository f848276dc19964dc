/*
 * Click handler for one UserAvatarAdapter position. At tap time it looks up that user in the
 * adapter's current list and calls the listener only for a non-null user with a non-empty id.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.HotUserModel;

class UserClickListener2 implements View.OnClickListener {
    final UserAvatarAdapter adapter;
    private final int position;

    UserClickListener2(UserAvatarAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            HotUserModel data = adapter.users.get(position);
            if (data != null) {
                String id = data.getId();
                if (!TextUtils.isEmpty(id)) {
                    adapter.listener.onUserClick(position, id, data);
                }
            }
        }
    }
}
