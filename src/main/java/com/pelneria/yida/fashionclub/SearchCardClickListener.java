/*
 * On click, clears the search keyword to an empty string, keeps the global askCard filter, and
 * reapplies the filter through applyNewFilter with true.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AskForCardModel;

class SearchCardClickListener implements View.OnClickListener {
    final HomeCardFragment fragment;

    SearchCardClickListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AskForCardModel filterModel = new AskForCardModel();
        filterModel.setKeyword("");
        filterModel.setFilter(BaseApplication.askCard.getFilter());
        fragment.applyNewFilter(filterModel, true);
    }
}
