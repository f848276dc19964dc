package com.pelneria.yida.callback;

/**
 * 字符串结果回调接口
 */
public interface StringCallback {
    /**
     * 操作成功时调用
     * @param data 返回数据
     */
    void onSuccess(String data);
    
    /**
     * 操作失败时调用
     * @param errorMsg 错误消息
     * @param error 异常信息
     */
    void onFailure(String errorMsg, Exception error);
}
