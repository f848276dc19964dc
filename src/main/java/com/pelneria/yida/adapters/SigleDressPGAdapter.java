package com.pelneria.yida.adapters;

import android.content.Context;

/**
 * List of the single-item page; the page hands it no rows, only the listener for row taps.
 */
public class SigleDressPGAdapter extends BrandsAdapter {

    /**
     * Adds nothing to BrandsAdapter but this constructor.
     */
    public SigleDressPGAdapter(Context context) {
        super(context);
    }
}
