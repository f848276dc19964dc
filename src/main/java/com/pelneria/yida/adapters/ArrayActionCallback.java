package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Callback of BrandAdapter: an action on the item at position, or an event passed on unchanged
 * to the list's listener.
 */
public interface ArrayActionCallback {

    /**
     * position is the item's index in the brand row; action names what was chosen.
     */
    void onArrayItemAction(View view, int position, String action);

    void forwardEvent(String kind, String extra, String value, String topic);
}
