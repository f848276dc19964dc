package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Callback of the row adapters inside GuangjieListAdapter (PollyAdapter2, SingleThemeAdapter):
 * an action on the item at position, or an event passed on unchanged to the list's listener.
 */
public interface ActionCallback {

    /**
     * position is the item's index in its row adapter; action names what was chosen.
     */
    void onItemAction(View view, int position, String action);

    void forwardEvent(String kind, String extra, String value, String topic);
}
