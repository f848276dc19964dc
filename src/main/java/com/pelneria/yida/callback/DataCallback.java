package com.pelneria.yida.callback;

import android.content.Intent;
import android.os.Bundle;

/**
 * 通用数据回调
 * 用于处理Intent、Bundle等复杂数据
 */
public interface DataCallback {
    /**
     * 当Intent数据返回时
     * @param data 数据内容
     * @param action 标识
     */
    void onIntentResult(Intent data, String action);
    
    /**
     * 当Bundle数据返回时
     * @param status 状态码
     * @param data 数据内容
     */
    void onBundleReceived(int status, Bundle data);
    
    /**
     * 当两个整数值组返回时
     * @param value1 第一个值
     * @param value2 第二个值
     */
    void onIntPair(int value1, int value2);
}
