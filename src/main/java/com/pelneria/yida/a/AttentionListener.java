package com.pelneria.yida.a;

import android.view.View;

/**
 * 关注好友回调
 */
public interface AttentionListener {
    /**
     * position is the row index; v is the tapped follow icon.
     */
    void onFriendAttention(View v, int position);
}
