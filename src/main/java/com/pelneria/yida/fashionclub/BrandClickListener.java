/*
 * Click listener that asks its FindFragment to open search with the fixed argument "brand",
 * whatever view was clicked.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class BrandClickListener implements View.OnClickListener {

    final FindFragment fragment;

    BrandClickListener(FindFragment findfragment) {
        fragment = findfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch("brand");
    }
}
