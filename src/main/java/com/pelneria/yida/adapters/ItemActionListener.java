/*
 * Turns taps inside one row's list of theme items into adapter notifications tagged by action. The
 * row index, row model and category are fixed at construction, and each callback adds the tapped
 * item's index. For some tags it also adds an extra string read from that item in the row's
 * getSingleArray list. Notifications go to adapter.notifyAction; four-string events go to
 * adapter.notifyExtraAction.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjieSigleThemeModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

class ItemActionListener implements ActionCallback {
    final GuangjieListAdapter adapter;
    /**
     * Row index into adapter.data. The callback's position parameter shadows it and means the item
     * index within that row.
     */
    private final int position;
    private final GuangjieModel model;
    private final String category;

    ItemActionListener(GuangjieListAdapter adapter, int position, GuangjieModel model,
                       String category) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.category = category;
    }

    @Override
    public void onItemAction(View view, int position, String tag) {
        if (ViewHelper.isEqualNonEmpty(tag, "图片")) {
            adapter.notifyAction(view, this.position, model, category, tag, position, "");
        } else if (ViewHelper.isEqualNonEmpty(tag, "buy")) {
            // The row is reread from adapter.data at the bind-time index, while the captured model
            // is what notifyAction receives.
            GuangjieModel model1 = (GuangjieModel) adapter.data.get(this.position);
            if (model1 != null) {
                List<GuangjieSigleThemeModel> list = model1.getSingleArray();
                if (list != null && list.size() > 0) {
                    GuangjieSigleThemeModel model2 = list.get(position);
                    if (model2 != null) {
                        adapter.notifyAction(view, this.position, model, category, tag, position, model2.getBuy_url());
                    }
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "tiwen")) {
            GuangjieModel model1 = (GuangjieModel) adapter.data.get(this.position);
            if (model1 != null) {
                List<GuangjieSigleThemeModel> list = model1.getSingleArray();
                if (list != null && list.size() > 0) {
                    GuangjieSigleThemeModel model2 = list.get(position);
                    if (model2 != null) {
                        adapter.notifyAction(view, this.position, model, category, tag, position, model2.getSeller_id());
                    }
                }
            }

        } else if (ViewHelper.isEqualNonEmpty(tag, "shoucang")) {
            GuangjieModel model1 = (GuangjieModel) adapter.data.get(this.position);
            if (model1 != null) {
                List<GuangjieSigleThemeModel> list = model1.getSingleArray();
                if (list != null && list.size() > 0) {
                    GuangjieSigleThemeModel model2 = list.get(position);
                    if (model2 != null) {
                        // The item is changed in place before notifying: self_favour becomes "1"
                        // and a count of "7" becomes "8". The seller id is sent as the extra
                        // string.
                        model2.setSelf_favour("1");
                        int fav_count = SystemUtils.parseIntSafe(model2.getFavour_count());
                        model2.setFavour_count((fav_count + 1) + "");
                        adapter.notifyAction(view, this.position, model, category, tag, position, model2.getSeller_id());
                    }
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "see_more")) {
            adapter.notifyAction(view, this.position, model, category, tag, position, "");
        }
    }

    @Override
    public void forwardEvent(String p1, String p2, String p3, String p4) {
        adapter.notifyExtraAction(p1, p2, p3, p4);
    }
}
