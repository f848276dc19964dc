/*
 * A page-select callback for NewHomeSelectForMatchActivity's pager. It keeps a reference to the
 * activity, but its empty body ignores every selected index.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.MyScrollViewPageForSelecte;

class MatchPageChangeListener implements MyScrollViewPageForSelecte.PageSelectListener {
    final NewHomeSelectForMatchActivity activity;

    MatchPageChangeListener(NewHomeSelectForMatchActivity activity) {
        this.activity = activity;
    }

    @Override // com.pelneria.yida.widgets.MyScrollViewPageForSelecte.PageSelectListener
    public void onPageSelected(int index) {
    }
}
