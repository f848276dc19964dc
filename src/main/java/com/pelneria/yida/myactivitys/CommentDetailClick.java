/*
 * Click listener that asks the comment detail activity to load its comments again whenever the
 * bound view is tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CommentDetailClick implements View.OnClickListener {
    final CmmtDetailActivity activity;

    CommentDetailClick(CmmtDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadComments();
    }

}
