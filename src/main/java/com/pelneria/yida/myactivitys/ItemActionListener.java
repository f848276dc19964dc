/*
 * Routes the actions of a MaterialDetailDialog back to MaterialTypeActivity for one search result.
 * "添加" passes the model and keyword given at construction to returnSelectedItem. "购买" and "收藏" act
 * on the activity's selectedDetail only when its item id matches the dialog's, and "取消" clears the
 * activity's itemDialog. Value-carrying actions whose name starts with "polly_" go to
 * openDressDetail.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MaterialDetailDialog;

class ItemActionListener implements MaterialDetailDialog.MaterialDetailListener {
    final MaterialTypeActivity activity;
    private final String keyword;
    private final SearchMyModel searchModel;

    ItemActionListener(MaterialTypeActivity act, SearchMyModel model, String search) {
        this.activity = act;
        this.searchModel = model;
        this.keyword = search;
    }

    @Override
    public void onAction(String action) {
        // "展示" and any action not listed below are ignored.
        if (!ViewHelper.isEqualNonEmpty(action, "展示")) {
            if (ViewHelper.isEqualNonEmpty(action, "取消")) {
                this.activity.itemDialog = null;
            } else if (ViewHelper.isEqualNonEmpty(action, "添加")) {
                this.activity.returnSelectedItem(this.searchModel, this.keyword);
            } else if (ViewHelper.isEqualNonEmpty(action, "购买")) {
                // The id check keeps a purchase from using a detail loaded for a different item
                // than the one the dialog now shows.
                if (this.activity.selectedDetail != null && ViewHelper.isEqualNonEmpty(this.activity.selectedDetail.getItem_id(), this.activity.itemDialog.getItemId())) {
                    String buy_url = this.activity.selectedDetail.getBuy_url();
                    this.activity.purchaseItem(buy_url);
                }
            } else if (ViewHelper.isEqualNonEmpty(action, "收藏")) {
                if (this.activity.selectedDetail != null) {
                    String idStored = this.activity.selectedDetail.getItem_id();
                    String idSelected = this.activity.itemDialog.getItemId();
                    if (ViewHelper.isEqualNonEmpty(idStored, idSelected)) {
                        // The local detail is marked and the dialog redrawn before requestSearchResult
                        // runs, so the change shows right away.
                        this.activity.selectedDetail.setSelf_favore("1");
                        this.activity.itemDialog.bindItem(this.activity.selectedDetail);
                        this.activity.requestSearchResult(idSelected);
                    }
                }
            }
        }
    }


    @Override
    public void onActionWithValue(String action, String value) {
        // Empty actions, and taps for which isRapidTap400 returns true, are dropped before the
        // prefix check.
        if (!TextUtils.isEmpty(action) && !ViewHelper.isRapidTap400()) {
            if (action.startsWith("polly_")) {
                this.activity.openDressDetail(action, value);
            }
        }
    }
}
