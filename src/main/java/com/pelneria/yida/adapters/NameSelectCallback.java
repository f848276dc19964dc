package com.pelneria.yida.adapters;

/**
 * Callback of SingleBannerAdapter: the picture at index was chosen.
 */
public interface NameSelectCallback {

    /**
     * Receives the chosen picture's index and the action reported for it.
     */
    void onNameChosen(int index, String action);
}
