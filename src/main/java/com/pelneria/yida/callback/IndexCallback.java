package com.pelneria.yida.callback;

/**
 * 索引选择回调接口
 */
public interface IndexCallback {
    /**
     * 项目被选中时调用
     * @param index 选中项的索引
     */
    void onSelected(int index);
}
