/*
 * Passes a tap on a row's avatar to the adapter's OnItemActionListener, along with the position
 * and model captured when the row was bound. It does nothing while no listener is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.AttAndFansModel;

// 头像点击监听（主类同包可见）
class AvatarClickListener implements View.OnClickListener {
    private final AttAndFansModel model;
    private final int position;
    final AttAndFansAdapter adapter;

    AvatarClickListener(AttAndFansAdapter adapter, int position, AttAndFansModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAvatarClick(position, model);
        }
    }
}
