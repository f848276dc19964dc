/*
 * Reports a tap on a comment row's praise label to the comment adapter's listener as action 点赞,
 * with a null view and the position and model bound with the row.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtModel;

class PraiseClickListener implements View.OnClickListener {
    final FashionClubCommentAdapter adapter;
    private final int position;
    private final FashionClubItemCmmtModel model;

    PraiseClickListener(FashionClubCommentAdapter fashionClubCommentAdapter, int position, FashionClubItemCmmtModel model) {
        this.adapter = fashionClubCommentAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A missing listener means the tap does nothing.
        if (this.adapter.listener != null) {
            this.adapter.listener.onCommentItemEvent(null, this.position, this.model, "点赞");
        }
    }
}
