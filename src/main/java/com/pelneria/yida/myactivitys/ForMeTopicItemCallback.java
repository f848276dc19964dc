/*
 * Starts the comment screen for a tapped topic with -1 and the topic's id through
 * startCommentActivity; a null topic does nothing, and position and tag are unused.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TopicListAdapter;
import com.pelneria.yida.models.FashClubForMeTopicModel;

class ForMeTopicItemCallback implements TopicListAdapter.TopicClickCallback {

    final FashClubForMeActivity activity;

    ForMeTopicItemCallback(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, FashClubForMeTopicModel topic,String tag) {
        if (null != topic) {
            String itemId = topic.getId();
            activity.startCommentActivity(-1,itemId);
        }
    }

}
