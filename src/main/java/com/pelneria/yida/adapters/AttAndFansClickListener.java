/*
 * Handles a click on one avatar in AttAndFansAdapter3. It keeps only the adapter and the row
 * position, and re-reads the model from the adapter's current models list when clicked. It
 * forwards the model only if a listener is set, the entry is non-null and its user id is
 * non-empty.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.AttAndFansModel;


class AttAndFansClickListener implements View.OnClickListener {
    final AttAndFansAdapter3 owner;
    private final int position;

    AttAndFansClickListener(AttAndFansAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            AttAndFansModel model = owner.models.get(position);
            if (model != null) {
                String userId = model.getUser_id();
                if (!TextUtils.isEmpty(userId)) {
                    owner.listener.onItemClick(position, userId, model);
                }
            }
        }
    }
}
