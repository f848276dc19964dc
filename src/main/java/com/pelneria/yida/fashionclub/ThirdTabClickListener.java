/*
 * Click listener that moves FindFragment's content pager to the page at index 2, whatever view was
 * clicked.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    final FindFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.contentPager.setCurrentItem(2);
    }

    ThirdTabClickListener(FindFragment findfragment) {
        fragment = findfragment;
    }
}
