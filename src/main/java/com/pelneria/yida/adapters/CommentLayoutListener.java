/*
 * Adapts callbacks from a comment row's FashClubItemCmmtLayout to the comment adapter's listener.
 * Item actions user, cmmt and long are renamed to 头像, 评论 and 长按. Picture actions are passed on
 * with the position and model captured at bind time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.FashClubItemCmmtLayout;

class CommentLayoutListener implements FashClubItemCmmtLayout.Listener {
    final FashionClubCommentAdapter adapter;
    private final int position;
    private final FashionClubItemCmmtModel model;

    CommentLayoutListener(FashionClubCommentAdapter fashionClubCommentAdapter, int position, FashionClubItemCmmtModel model) {
        this.adapter = fashionClubCommentAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onItemAction(View v, int position, FashionClubItemCmmtModel model, String action) {
        if (ViewHelper.isEqualNonEmpty(action, "user")) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onCommentItemEvent(v, position, model, "头像");
            }
        } else if (ViewHelper.isEqualNonEmpty(action, "cmmt")) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onCommentItemEvent(v, position, model, "评论");
            }
        } else if (ViewHelper.isEqualNonEmpty(action, "long") && this.adapter.listener != null) {
            this.adapter.listener.onCommentItemEvent(v, position, model, "长按");
        }
    }

    @Override
    public void onPicAction(String action, FashionClubItemCmmtPicModel cmtPicModel, String extra) {
        if (this.adapter.listener != null) {
            // The arguments are reordered: extra comes before action in onCommentEvent.
            this.adapter.listener.onCommentEvent(this.position, this.model, extra, action, cmtPicModel);
        }
    }
}
