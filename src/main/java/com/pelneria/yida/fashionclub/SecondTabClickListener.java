/*
 * Click listener that moves FindFragment's content pager to the page at index 1, whatever view was
 * clicked.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final FindFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.contentPager.setCurrentItem(1);
    }

    SecondTabClickListener(FindFragment findfragment) {
        fragment = findfragment;
    }
}
