/*
 * Relays a banner ad click from ImageAdPagerAdapter to the detail dialog's listener as
 * onActionWithValue, passing the same action and value; when the dialog has no listener the click
 * is dropped.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.ImageAdPagerAdapter;

class DetailListenerBridge implements ImageAdPagerAdapter.OnAdClickListener
{
    final MaterialDetailDialog dialog;

    DetailListenerBridge(MaterialDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onAdClick(String action, String value)
    {
        if (dialog.listener != null) dialog.listener.onActionWithValue(action, value);
    }
}
