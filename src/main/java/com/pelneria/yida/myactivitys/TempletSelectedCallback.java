/*
 * Adapter item listener that hands the chosen template model to
 * CreateMatchActivity.fillTempletData; the position argument is not used.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.TempletAdapter;
import com.galmera.siglematchcontrolview.templetview.TempletModel;

class TempletSelectedCallback implements TempletAdapter.TempletItemListener {
    final CreateMatchActivity activity;

    TempletSelectedCallback(CreateMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, TempletModel templetModel) {
        activity.fillTempletData(templetModel);
    }
}
