package com.pelneria.yida.adapters;

import android.content.Context;

/**
 * List of the collection page; the page hands it no rows.
 */
public class CollectionAdapter extends EmptyListAdapter {

    /**
     * Adds nothing to EmptyListAdapter, so this list stays empty.
     */
    public CollectionAdapter(Context context) {
        super(context);
    }
}
