/*
 * Binds one message row's position and model to a tap, passing both to the MessageListAdapter
 * listener with subTag "item".
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

/**
 * 消息点击事件监听器
 */
class MessageItemClickListener implements View.OnClickListener {
    
    final MessageListAdapter adapter;
    private final int position;
    private final UserMessageModel model;

    /**
     * 构造函数
     * 
     * @param position
     *            当前位置
     * @param model
     *            消息数据模型
     */
    MessageItemClickListener(MessageListAdapter adapter, int position,
            UserMessageModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The adapter field is read when the tap happens; a null listener makes the tap a no-op.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onMessageClick(position, model, "item");
        }
    }
}
