package com.pelneria.yida.adapters;

/**
 * Callback of BannerArrayAdapter: the picture at index was chosen.
 */
public interface OptionSelectCallback {

    /**
     * Receives the chosen picture's index and the action reported for it.
     */
    void onActionChosen(int index, String action);
}
