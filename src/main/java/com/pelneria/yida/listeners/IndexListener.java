package com.pelneria.yida.listeners;

/**
 * 索引变化回调接口; each screen overrides the one it reports on.
 */
public interface IndexListener {
    /**
     * Every default does nothing, so an implementer overrides only what it reports.
     */
    default void onIndexSelected(int index) {}

    default void onIndexChanged(int index) {}

    default void onSelected(int index) {}

    default void onSelectionChanged(int index) {}

    default void onTabSelected(int index) {}

    default void onScroll(int distance) {}
}
