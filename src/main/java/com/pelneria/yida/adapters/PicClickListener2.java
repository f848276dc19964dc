/*
 * Reports a tap on a cell's picture with its id, raw image address and title, plus the adapter's
 * category read at tap time. It does nothing when the adapter has no listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PicClickListener2 implements View.OnClickListener {
    final ClothAdapter2 adapter;
    private final String id;
    private final String picUrl;
    private final String title;

    PicClickListener2(ClothAdapter2 adapter, String id, String picUrl, String title) {
        this.adapter = adapter;
        this.id = id;
        this.picUrl = picUrl;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.setClothNormalItemPicOnClick(id, picUrl, title, adapter.category);
        }
    }
}
