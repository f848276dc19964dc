package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapter.PageAdapter;

/**
 * Records the chosen height value and highlights it in its adapter.
 */
class HeightSelectCallback implements PageAdapter.OnPageClickListener {
    final RegistNewInfoActivity activity;

    HeightSelectCallback(RegistNewInfoActivity registNewInfoActivity) {
        this.activity = registNewInfoActivity;
    }

    public void onPageClick(PageAdapter.PageViewHolder pageViewHolder, String str) {
        // The keyword is set before refresh so the redraw shows the new selection.
        this.activity.heightAdapter.setKeyword(str);
        this.activity.bodyHeight = str;
        this.activity.heightAdapter.refresh();
    }
}
