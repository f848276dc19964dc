/*
 * Adapter callback that passes every grid tap, with all four arguments unchanged, to
 * MaterialSearchFragment.onItemClick, which handles highlighting and navigation.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.adapters.SmallNameGridAdapter;
import com.pelneria.yida.models.NameModel;

/**
 * 网格项点击监听器实现。
 */
class GridItemClickListener implements
        SmallNameGridAdapter.OnItemClickListener {

    final MaterialSearchFragment owner;

    GridItemClickListener(MaterialSearchFragment f) {
        this.owner = f;
    }

    @Override
    public void onItemClick(View view, int position, NameModel item,
            String unused) {
        owner.onItemClick(view, position, item, unused);
    }
}
