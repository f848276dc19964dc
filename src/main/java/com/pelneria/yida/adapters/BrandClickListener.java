/*
 * Handles a click on one avatar in BrandInfoAdapter. The row position is fixed when bound, but the
 * model is fetched from owner.models at click time, so a list swapped in later is the one
 * consulted. Nothing is reported without a listener, a non-null model and a non-empty user id.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.AtteBrandInfoModel;


class BrandClickListener implements View.OnClickListener {
    final BrandInfoAdapter owner;
    private final int position;

    BrandClickListener(BrandInfoAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            AtteBrandInfoModel model = owner.models.get(position);
            if (model != null) {
                String userId = model.getUser_id();
                if (!TextUtils.isEmpty(userId)) {
                    owner.listener.onItemClick(position, userId, model);
                }
            }
        }
    }
}
