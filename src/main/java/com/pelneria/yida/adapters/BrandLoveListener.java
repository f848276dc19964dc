/*
 * Turns actions from one brand row's GuanjieLoveItemLayout into adapter callbacks, using the
 * favourite flag and count captured when the row was bound. The "buy" and "tiwen" actions are
 * reported directly. The "shoucang" action first updates the bar and the adapter's brands list.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.BrandMatchBoxModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;

class BrandLoveListener implements GuanjieLoveItemLayout.OnItemActionListener {
    private final BrandListAdapter.ViewHolder holder;
    private final int position;
    private final BrandMatchBoxModel model;
    private final String type;
    private final String selfFavour;
    private final String favourCount;
    final BrandListAdapter adapter;

    BrandLoveListener(BrandListAdapter adapter, BrandListAdapter.ViewHolder holder, int position, BrandMatchBoxModel model, String type, String selfFavour, String favourCount) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.type = type;
        this.selfFavour = selfFavour;
        this.favourCount = favourCount;
    }

    @Override
    public void onTopicClick(String action) {
        if (ViewHelper.isEqualNonEmpty(action, "buy")) {
            adapter.dispatchItemClick(holder.imageContainer, position, model, type, action, 0, "");
        } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
            // "tiwen" passes the model title as the label, while "buy" passes an empty one.
            adapter.dispatchItemClick(holder.imageContainer, position, model, type, action, 0, model.getTitle());
        } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
            // Acts only when the captured flag is not "1"; otherwise the click is ignored and
            // nothing is reported.
            if (!ViewHelper.isEqualNonEmpty(selfFavour, "1")) {
                holder.loveLayout.setAttToView("1", favourCount, true);
                // Writes go to adapter.brands at the bound position, the same list that was passed
                // to setBrands.
                adapter.brands.get(position).setSelf_favour("1");
                int favourCountNumber = SystemUtils.parseIntSafe(favourCount);
                // The count is stored back as text plus one, so "12" is saved as "13".
                String favourCountValue = String.valueOf(favourCountNumber + 1);
                adapter.brands.get(position).setFavour_count(favourCountValue);
                adapter.dispatchItemClick(holder.imageContainer, position, model, type, action, 0, model.getTitle());
            }
        }
    }

    @Override
    public void onUserClick(String content, String object_id, String object_type, String type) {
        // User clicks in the bar bypass the row data and go straight to BrandListener.onAction.
        adapter.dispatchAction(content, object_id, object_type, type);
    }

}
