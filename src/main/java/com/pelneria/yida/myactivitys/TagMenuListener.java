/*
 * Handles actions from the material detail dialog by matching the action label against fixed
 * strings. Favorite and buy act only when the loaded pollyItemDetail has the same item id as the
 * open itemPopup. Cancel drops the popup reference. onActionWithValue opens a detail page only for
 * tags starting with "polly_", and only when isRapidTap400 does not report a rapid tap.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MaterialDetailDialog;

class TagMenuListener implements MaterialDetailDialog.MaterialDetailListener {
    final NewNewMatchDressDetailActivity activity;

    TagMenuListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public void onAction(String msg) {
        if (ViewHelper.isEqualNonEmpty(msg, "收藏")) {
            if (activity.pollyItemDetail != null) {
                String compId = activity.pollyItemDetail.getItem_id();
                String popupId = activity.itemPopup.getItemId();
                // Keeps a detail response for a previously opened item from being applied to the
                // current popup.
                if (ViewHelper.isEqualNonEmpty(compId, popupId)) {
                    // Marks the item as favored locally and rebinds the popup, so the change shows
                    // without a new request.
                    activity.pollyItemDetail.setSelf_favore("1");
                    activity.itemPopup.bindItem(activity.pollyItemDetail);
                    activity.showItemInfo(popupId);
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(msg, "添加")) {

        } else if (ViewHelper.isEqualNonEmpty(msg, "取消")) {
            activity.itemPopup = null;
        } else if (ViewHelper.isEqualNonEmpty(msg, "购买")) {
            if (activity.pollyItemDetail != null) {
                String compId = activity.pollyItemDetail.getItem_id();
                String popupId = activity.itemPopup.getItemId();
                if (ViewHelper.isEqualNonEmpty(compId, popupId)) {
                    String buyUrl = activity.pollyItemDetail.getBuy_url();
                    activity.buy(buyUrl);
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(msg, "展示")) {

        }
    }

    @Override
    public void onActionWithValue(String tag, String itemUrl) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (ViewHelper.isRapidTap400()) {

        } else {
            if (tag.startsWith("polly_")) {
                activity.openDetailPage(tag, itemUrl, "");
            }
        }
    }
}
