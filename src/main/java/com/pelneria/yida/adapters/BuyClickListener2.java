/*
 * Click handler for a product row's buy label: on press it looks up the model at the captured
 * position in the adapter's current list and reports it to the adapter's listener with flag 1,
 * where the collect handler passes 0.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.SameSigleModel;

class BuyClickListener2 implements View.OnClickListener {
    final ProductListAdapter adapter;
    private final int position;
    private final String productId;

    BuyClickListener2(ProductListAdapter adapter, int position, String productId) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        SameSigleModel model = adapter.models.get(position);
        if (adapter.listener != null) {
            adapter.listener.onCollectOrBuyClick(position, productId, model, 1);
        }
    }
}
