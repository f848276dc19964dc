package com.pelneria.yida.adapters;

import android.content.Context;

/**
 * List of the fans page; the page hands it no rows.
 */
public class FansAdapter extends EmptyListAdapter {

    /**
     * Adds nothing to EmptyListAdapter, so this list stays empty.
     */
    public FansAdapter(Context context) {
        super(context);
    }
}
