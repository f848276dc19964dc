/*
 * Relays item clicks from SmallNameGridAdapter to SpecialSelectActivity.onItemClick, passing on
 * the same view, position, NameModel and name, so the adapter needs no reference to the activity
 * class.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.SmallNameGridAdapter;
import com.pelneria.yida.models.NameModel;

/**
 * A listener that calls onItemClick() on item clicked.
 */
class SpecialItemClickListener implements SmallNameGridAdapter.OnItemClickListener {

    final SpecialSelectActivity activity;

    SpecialItemClickListener(SpecialSelectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(final View view, final int position, final NameModel brand,
            final String name) {

        activity.onItemClick(view, position, brand, name);
    }
}
