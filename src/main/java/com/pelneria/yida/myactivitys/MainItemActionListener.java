/*
 * Adapter callback that forwards every name-list item click, with its view, position, model and
 * extra string, unchanged to MainSelectedActivity.onItemSelected.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

import com.pelneria.yida.adapters.NameListAdapter;
import com.pelneria.yida.models.NameModel;

class MainItemActionListener implements NameListAdapter.NameClickCallback {
    final MainSelectedActivity activity;

    MainItemActionListener(MainSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, NameModel model, String optionCharAt) {
        this.activity.onItemSelected(view, position, model, optionCharAt);
    }
}
