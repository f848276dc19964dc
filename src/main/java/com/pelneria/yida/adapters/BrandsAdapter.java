package com.pelneria.yida.adapters;

import android.content.Context;

import com.pelneria.yida.listeners.ItemClickListener;

/**
 * List of the brands page; the page hands it no rows, only the listener for row taps.
 */
public class BrandsAdapter extends EmptyListAdapter {

    /**
     * Only stored; nothing in this class reads it.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BrandsAdapter(Context context) {
        super(context);
    }
}
