package com.pelneria.yida.listeners;

/**
 * 列表项点击回调; each screen overrides the one its adapter reports.
 */
public interface ItemClickListener {
    /**
     * Empty defaults; an implementer overrides only the callback its adapter fires.
     */
    default void onAdapterEvent(int position, int event, String eventString) {}

    default void onItemClick(int position, int type, String otherKey) {}
}
