/*
 * Opens the comment screen for a tapped entry of the comment list by passing -1 and the entry's id
 * to startCommentActivity; position and tag are ignored and a null entry is skipped.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.CommentListAdapter;
import com.pelneria.yida.models.FashClubForMeCmmtModel;

class ForMeCmmtItemCallback implements CommentListAdapter.CommentClickCallback {

    final FashClubForMeActivity activity;

    ForMeCmmtItemCallback(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, FashClubForMeCmmtModel topic,String tag) {
        if (null != topic) {
            String itemId = topic.getId();
            activity.startCommentActivity(-1,itemId);
        }
    }

}
