package com.pelneria.yida.a;

import android.view.View;

/**
 * 邀请联系人回调
 */
public interface InviteListener {
    /**
     * position is the row index; v is the tapped invite button.
     */
    void onContactInvite(View v, int position);
}
