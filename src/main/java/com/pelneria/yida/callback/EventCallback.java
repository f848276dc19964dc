package com.pelneria.yida.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * 事件回调接口
 */
public interface EventCallback {
    /**
     * 接收到Intent事件
     * @param action 动作标识
     * @param data 数据内容
     */
    void onIntentReceived(String action, Intent data);
    
    /**
     * 特定状态变化
     * @param status 状态内容
     * @param isActive 是否激活状态
     * @param index 标识索引
     */
    void onStatusChanged(String status, boolean isActive, int index);
    
    /**
     * 当结果通知时
     * @param code 结果码
     * @param message 消息内容
     * @param extra 额外数据
     */
    void onActionResult(int code, String message, Bundle extra);
    
    /**
     * 触摸事件
     * @param event 事件对象
     */
    void onTouch(MotionEvent event);
}
