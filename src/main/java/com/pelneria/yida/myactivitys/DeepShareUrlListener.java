/*
 * Receives the outcome of the URL generation started by DeepShareClickListener; neither the
 * generated URL nor the failure message is used.
 */
package com.pelneria.yida.myactivitys;

import com.melnevan.deepshare.listeners.DSURLGeneratedListener;

class DeepShareUrlListener implements DSURLGeneratedListener {

    final DeepShareClickListener owner;

    DeepShareUrlListener(DeepShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGenerated(String url) {
    }

    @Override
    public void onFailed(String msg) {
    }
}
