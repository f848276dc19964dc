/*
 * Handles a tap on a share grid item. The tap must pass the rapid-tap check, its position must lie
 * inside shareModels, and a listener must be set. It then reports the item's type and name and
 * closes the dialog with its exit animation; a null item is skipped.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.ViewHelper;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareDialog owner;

    ShareItemClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        if (!ViewHelper.isRapidTap400() && owner.shareModels != null && position < owner.shareModels.size() && owner.listener != null) {
            ShareLayoutModel model = owner.shareModels.get(position);
            if (model != null) {
                owner.listener.onShareSelected(model.getType(), model.getName());
                owner.hideExitAnimation();
            }
        }
    }
}
