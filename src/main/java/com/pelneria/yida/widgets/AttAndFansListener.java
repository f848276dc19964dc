/*
 * Relays an item click from the adapter's item listener to the OtherBoxInfoLayout's listener as
 * onFanSelected, passing on only the clicked model.
 */
package com.pelneria.yida.widgets;

import com.pelneria.yida.adapters.AttAndFansAdapter3;
import com.pelneria.yida.models.AttAndFansModel;

class AttAndFansListener implements AttAndFansAdapter3.AttAndFansItemListener
{
    final OtherBoxInfoLayout layout;

    AttAndFansListener(OtherBoxInfoLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onItemClick(int position, String col, AttAndFansModel model)
    {
        // The layout's listener may be unset, and the click is then dropped.
        if (this.layout.listener != null)
        {
            this.layout.listener.onFanSelected(model);
        }
    }
}
