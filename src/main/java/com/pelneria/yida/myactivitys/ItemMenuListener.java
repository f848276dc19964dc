/*
 * Handles actions from the material detail dialog for one listed item, holding that item's
 * SearchMyModel, its id and the view it came from. Actions that carry an extra value open a dress
 * detail. Plain action labels pick, buy, favourite or share the item. Buying, favouriting and
 * sharing go ahead only when the activity's loaded itemDetail has the same item id as the open
 * detailDialog, compared through ViewHelper.isEqualNonEmpty.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MaterialDetailDialog;

class ItemMenuListener implements MaterialDetailDialog.MaterialDetailListener {

    final NewMaterialForSingleFActivity activity;
    private final SearchMyModel model;
    private final String itemId;
    private final View view;

    ItemMenuListener(NewMaterialForSingleFActivity activity, SearchMyModel model, String itemId, View view) {
        this.activity = activity;
        this.model = model;
        this.itemId = itemId;
        this.view = view;
    }

    @Override
    public void onActionWithValue(String actionType, String externalId) {
        // Empty action types are ignored, and ViewHelper.isRapidTap400 drops repeated taps before
        // any navigation happens.
        if (TextUtils.isEmpty(actionType)) {
            return;
        }
        if (ViewHelper.isRapidTap400()) {
            return;
        }

        // Only action types starting with "polly_" open a detail, and the full action type is
        // passed on with externalId.
        if (actionType.startsWith("polly_")) {
            activity.openDressDetail(actionType, externalId);
        }
    }

    @Override
    public void onAction(String actionType) {
        if (ViewHelper.isEqualNonEmpty(actionType, "展示")) {
        } else if (ViewHelper.isEqualNonEmpty(actionType, "取消")) {
            // Cancelling clears the activity's dialog reference.
            activity.detailDialog = null;
        } else if (ViewHelper.isEqualNonEmpty(actionType, "添加")) {
            activity.returnPicked(model, itemId);
        } else if (ViewHelper.isEqualNonEmpty(actionType, "购买")) {
            // detailDialog is read here and in the branches below without a null check, so it must
            // still be set when these actions arrive.
            if (activity.itemDetail != null && ViewHelper.isEqualNonEmpty(activity.itemDetail.getItem_id(), activity.detailDialog.getItemId())) {
                String buyUrl = activity.itemDetail.getBuy_url();
                activity.buyItem(buyUrl);
            }
        } else if (ViewHelper.isEqualNonEmpty(actionType, "收藏")) {

            if (activity.itemDetail != null) {
                String idOne = activity.itemDetail.getItem_id();
                String idTwo = activity.detailDialog.getItemId();
                if (ViewHelper.isEqualNonEmpty(idOne, idTwo)) {
                    // The favourite flag is set locally to "1" and the dialog is rebound before
                    // the favourite request goes out, so the dialog shows the new state at once.
                    activity.itemDetail.setSelf_favore("1");
                    activity.detailDialog.bindItem(activity.itemDetail);
                    activity.addFavorite(idTwo);
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(actionType, "分享")) {
            if (activity.itemDetail != null) {
                String idOne = activity.itemDetail.getItem_id();
                String idTwo = activity.detailDialog.getItemId();

                // model.getImage() must be non-null, since startsWith is called on it.
                String share_img = model.getImage();
                String banneImage = model.getBanner_image();
                String imageUrl = "";
                // An http or https image is used as it is; otherwise activity.imgUrl is put in
                // front. For example, prefix P with image a.jpg gives Pa.jpg. A non-empty banner
                // image then replaces either result.
                if (share_img.startsWith("http://") || share_img.startsWith("https://")) {
                    imageUrl = share_img;
                } else {
                    imageUrl = activity.imgUrl + share_img;
                }
                if (!TextUtils.isEmpty(banneImage)) {
                    imageUrl = banneImage;
                }

                if (ViewHelper.isEqualNonEmpty(idOne, idTwo)) {
                    // The view and title are stored on the activity before showShareMenu is
                    // called, so they are in place when the menu opens.
                    activity.shareView = view;
                    activity.shareDesc = model.getTitle();
                    activity.showShareMenu(idOne, imageUrl);
                }
            }
        }
    }
}
