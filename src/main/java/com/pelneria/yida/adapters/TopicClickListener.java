/*
 * Click handler that keeps a topic row's position and model from bind time and passes them with
 * the tag "item" to the owning TopicListAdapter2's callback; the clicked view is not passed on.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashClubForMeTopicModel;

/**
 * 主题列表项点击监听。
 */
class TopicClickListener implements View.OnClickListener {

    private final int position;
    private final FashClubForMeTopicModel model;

    final TopicListAdapter2 owner;

    TopicClickListener(final TopicListAdapter2 owner, final int position, final FashClubForMeTopicModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(final View view) {
        // Checked at click time; with no callback the click is ignored.
        if (this.owner.listener != null) {
            owner.listener.onItemClick(this.position, this.model, "item");
        }
    }

}
