package com.pelneria.yida.adapters;

import android.content.Context;

/**
 * List of the praise page; the page hands it no rows.
 */
public class PraiseAdapter extends EmptyListAdapter {

    /**
     * Takes only the context and adds nothing to EmptyListAdapter.
     */
    public PraiseAdapter(Context context) {
        super(context);
    }
}
