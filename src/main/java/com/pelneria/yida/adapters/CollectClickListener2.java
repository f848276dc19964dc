/*
 * Click handler for a product row's collect label. It records the product id in the shared
 * BaseApplication.likedIds collection and reports the press to the adapter's listener with flag 0,
 * but only for an id not yet recorded, so later presses for the same id do nothing.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SameSigleModel;

class CollectClickListener2 implements View.OnClickListener {
    final ProductListAdapter adapter;
    private final int position;
    private final String pickupCount;
    private final String productId;

    CollectClickListener2(ProductListAdapter adapter, int position, String pickupCount, String productId) {
        this.adapter = adapter;
        this.position = position;
        this.pickupCount = pickupCount;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        SameSigleModel model = adapter.models.get(position);

        // The count string was captured at bind time; a non-empty value other than "0", such as
        // "3", skips both branches, so the press neither records the id nor notifies the listener.
        if (!TextUtils.isEmpty(pickupCount)) {
            if (pickupCount.equals("0")) {
                // The press does not change the label text itself; bindView shows 已收藏 for this id
                // once the row is bound again.
                if (!BaseApplication.likedIds.contains(productId)) {
                    BaseApplication.likedIds.add(productId);

                    if (adapter.listener != null) {
                        adapter.listener.onCollectOrBuyClick(position, productId, model, 0);
                    }
                }
            }
        }else{//没有 数据 的收藏
            if (!BaseApplication.likedIds.contains(productId)) {
                BaseApplication.likedIds.add(productId);

                if (adapter.listener != null) {
                    adapter.listener.onCollectOrBuyClick(position, productId, model, 0);
                }
            }
        }
    }
}
