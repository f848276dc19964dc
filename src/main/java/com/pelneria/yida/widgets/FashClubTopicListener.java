/*
 * Relays a topic item click from TopicListAdapter2 to the OtherBoxInfoLayout's listener as
 * onTopicSelected, passing on only the clicked topic model.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.TopicListAdapter2;
import com.pelneria.yida.models.FashClubForMeTopicModel;

class FashClubTopicListener implements TopicListAdapter2.TopicClickCallback
{
    final OtherBoxInfoLayout layout;

    FashClubTopicListener(OtherBoxInfoLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onItemClick(int position, FashClubForMeTopicModel model, String col)
    {
        // Without a listener on the layout, the click has no effect.
        if (this.layout.listener != null)
        {
            this.layout.listener.onTopicSelected(model);
        }
    }
}
