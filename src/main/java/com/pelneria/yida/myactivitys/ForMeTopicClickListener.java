/*
 * Opens the comment screen for a tapped topic by passing -1 and the topic's id to
 * startCommentActivity; a null topic is skipped, and position and tag are not used.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TopicListAdapter;
import com.pelneria.yida.models.FashClubForMeTopicModel;

class ForMeTopicClickListener implements TopicListAdapter.TopicClickCallback {

    final FashClubForMeActivity activity;

    ForMeTopicClickListener(FashClubForMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, FashClubForMeTopicModel topic, String tag) {
        if (null != topic) {
            String itemId = topic.getId();
            activity.startCommentActivity(-1, itemId);
        }

    }

}
