/*
 * Removes a tapped scene tag from the dialog's sceneNames list, then refreshes the scene hint and
 * adapter.
 */
package com.pelneria.yida.widgets;

import android.text.TextUtils;

import com.pelneria.yida.adapters.StringListAdapter;

class SceneTagRemover implements StringListAdapter.OnItemClickListener {
    final PublishDialog2 dialog;

    SceneTagRemover(PublishDialog2 dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onItemClick(int position) {
        if (position < dialog.sceneNames.size()) {
            String tag = dialog.sceneNames.get(position);
            // An empty or null tag changes nothing.
            if (!TextUtils.isEmpty(tag)) {
                if (dialog.sceneNames.contains(tag)) {
                    dialog.sceneNames.remove(tag);
                }

                // Index 2 selects the scene hint, which reappears once the list is empty.
                dialog.updateHintVisibility(2);
                dialog.scenesAdapter.setItems(dialog.sceneNames);
            }
        }
    }
}
