/*
 * Click handler for a product row's image area: at click time it fetches the model at the captured
 * position and passes that model's id to the adapter's onItemClick, skipping the call when the
 * listener is null, the model is null or its id is empty.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.SameSigleModel;

class ImageClickListener2 implements View.OnClickListener {
    final ProductListAdapter adapter;
    private final int position;

    ImageClickListener2(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            SameSigleModel model = adapter.models.get(position);
            if (model != null) {
                String productId = model.getId();
                if (!TextUtils.isEmpty(productId)) {
                    adapter.listener.onItemClick(position, productId, model);
                }
            }
        }
    }
}
