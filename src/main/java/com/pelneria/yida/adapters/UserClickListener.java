/*
 * Forwards a tap to the onItemAction of FashionClubAdapter's listener as action user, passing the
 * clicked view and the position and model fixed at construction.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemModel;

class UserClickListener implements View.OnClickListener {
    final FashionClubAdapter adapter;
    private final int position;
    private final FashionClubItemModel model;

    UserClickListener(FashionClubAdapter fashionClubAdapter, int position, FashionClubItemModel model) {
        this.adapter = fashionClubAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Skipped when no listener is registered.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, this.position, this.model, "user");
        }
    }
}
