/*
 * Handles buy, tiwen and shoucang taps from one row's love layout and reports each to the adapter
 * with the row index, model and category captured at bind time. User taps pass four strings
 * unchanged to notifyExtraAction. Unknown tags do nothing.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;

class LoveActionListener implements GuanjieLoveItemLayout.OnItemActionListener {

    final GuangjieListAdapter adapter;
    private final GuangjieListAdapter.ViewHolder holder;
    private final int position;
    private final GuangjieModel model;
    private final String category;
    /**
     * Favour flag and count as they were when the row was bound; they are not reread from
     * adapter.data at tap time.
     */
    private final String selfFavour, favourCount;

    LoveActionListener(GuangjieListAdapter adapter, GuangjieListAdapter.ViewHolder holder,
                       int position, GuangjieModel model, String category,
                       String selfFavour, String favourCount) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.model = model;
        this.category = category;
        this.selfFavour = selfFavour;
        this.favourCount = favourCount;
    }

    @Override
    public void onTopicClick(String tag) {
        if (ViewHelper.isEqualNonEmpty(tag, "buy")) {
            adapter.notifyAction(holder.recyclerContainer, position, model,
                    category, tag, 0, model.getBuy_url());
        } else if (ViewHelper.isEqualNonEmpty(tag, "tiwen")) {
            // The extra string here is the model's name, not a seller id.
            adapter.notifyAction(holder.recyclerContainer, position, model,
                    category, tag, 0, model.getName());
        } else if (ViewHelper.isEqualNonEmpty(tag, "shoucang")) {
            // Acts only when the bound flag is not "1". It updates the layout, marks the row in
            // adapter.data as favoured and stores the count plus one there, e.g. "4" becomes "5",
            // then notifies.
            if (!ViewHelper.isEqualNonEmpty(selfFavour, "1")) {
                holder.loveLayout.setAttToView("1", favourCount, true);
                ((GuangjieModel) adapter.data.get(position)).setSelf_favour("1");
                int fav_count = SystemUtils.parseIntSafe(favourCount);
                ((GuangjieModel) adapter.data.get(position)).setFavour_count((fav_count + 1) + "");
                adapter.notifyAction(holder.recyclerContainer, position, model,
                        category, tag, 0, model.getName());
            }
        }
    }

    @Override
    public void onUserClick(String p1, String p2, String p3, String p4) {
        adapter.notifyExtraAction(p1, p2, p3, p4);
    }
}
