/*
 * Opens the type screen for a tapped library entry, using mode "mycol" when
 * ViewHelper.isEqualNonEmpty accepts the entry's id against "51" and "nomal" otherwise.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;
import android.widget.AdapterView;

import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.util.ViewHelper;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialActivity activity;

    MaterialItemClickListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view2, int pos, long id) {
        // The bounds check ignores taps at positions the model list no longer holds.
        if (this.activity.libraryModels != null && this.activity.libraryModels.size() > pos) {
            SearchLibrayModel model = (SearchLibrayModel) this.activity.libraryModels.get(pos);
            // A null entry at a valid position is skipped without opening anything.
            if (model != null) {
                String name = model.getName();
                if (ViewHelper.isEqualNonEmpty(model.getId(), "51")) {
                    this.activity.openTypeActivity(name, "mycol");
                } else {
                    this.activity.openTypeActivity(name, "nomal");
                }
            }
        }
    }
}
