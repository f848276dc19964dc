package com.pelneria.yida.callback;

/**
 * 进度回调接口
 */
public interface ProgressCallback {
    /**
     * 进度更新时调用
     * @param current 当前进度
     * @param total 总量
     */
    void onProgress(int current, int total);
    
    /**
     * 任务完成时调用
     * @param result 完成结果
     */
    void onComplete(String result);
    
    /**
     * 任务出错时调用
     * @param errorMessage 错误信息
     * @param error 异常
     */
    void onError(String errorMessage, Exception error);
}
