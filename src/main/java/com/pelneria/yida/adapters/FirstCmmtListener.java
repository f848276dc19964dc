/*
 * Connects the first comment slot of a row back to the adapter. Comment-level events go to
 * dispatchCmmtAction, which turns them into ActionListener calls. Picture taps go straight to
 * ActionListener.onPicClick with the row position and topic captured at bind time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.widgets.FashClubItemCmmtLayout;

class FirstCmmtListener implements FashClubItemCmmtLayout.Listener {
    final FashionClubAdapter adapter;
    private final int position;
    private final FashionClubItemModel model;

    FirstCmmtListener(FashionClubAdapter adapter, int position, FashionClubItemModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override // com.pelneria.yida.widgets.FashClubItemCmmtLayout.Listener
    public void onItemAction(View v, int pos, FashionClubItemCmmtModel cmmt, String action) {
        this.adapter.dispatchCmmtAction(v, pos, cmmt, action);
    }

    @Override // com.pelneria.yida.widgets.FashClubItemCmmtLayout.Listener
    public void onPicAction(String type, FashionClubItemCmmtPicModel cmmt, String user) {
        // Null-checked at tap time, so nothing is reported before a listener is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onPicClick(this.position, this.model, user, type, cmmt);
        }
    }
}
