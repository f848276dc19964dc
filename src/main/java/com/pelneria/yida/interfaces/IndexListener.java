package com.pelneria.yida.interfaces;

/**
 * 索引变化回调接口, as listeners.IndexListener.
 */
public interface IndexListener extends com.pelneria.yida.listeners.IndexListener {
}
