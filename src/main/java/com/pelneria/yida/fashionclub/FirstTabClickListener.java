/*
 * Click listener that moves FindFragment's content pager to the page at index 0, whatever view was
 * clicked.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final FindFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.contentPager.setCurrentItem(0);
    }

    FirstTabClickListener(FindFragment findfragment) {
        fragment = findfragment;
    }
}
