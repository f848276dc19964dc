package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapter.PageAdapter;

/**
 * Records the chosen body-fat value and highlights it in its adapter.
 */
class BodyFatSelectCallback implements PageAdapter.OnPageClickListener {
    final RegistNewInfoActivity activity;

    BodyFatSelectCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onPageClick(PageAdapter.PageViewHolder pageViewHolder, String str) {
        // The keyword is set before refresh so the redraw shows the new selection.
        this.activity.bodyAdapter.setKeyword(str);
        this.activity.bodyFat = str;
        this.activity.bodyAdapter.refresh();
    }
}
