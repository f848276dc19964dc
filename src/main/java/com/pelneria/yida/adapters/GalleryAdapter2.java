package com.pelneria.yida.adapters;

import android.content.Context;

/**
 * The second gallery of clothes under the first one: one picture (SelfClothModel url) a cell.
 */
public class GalleryAdapter2 extends ClothListAdapter {

    /**
     * Same cells and binding as ClothListAdapter.
     */
    public GalleryAdapter2(Context context) {
        super(context);
    }
}
