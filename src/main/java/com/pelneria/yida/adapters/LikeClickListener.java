/*
 * Handles taps on the bottom strip's favourite label. In category 12 it records the id in
 * BaseApplication.likedIds and reports "like" at most once per id for the life of the process. In
 * any other category it reports "del" on every tap. Nothing happens when the adapter has no
 * listener.
 */
package com.pelneria.yida.adapters;

import android.text.TextUtils;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

class LikeClickListener implements android.view.View.OnClickListener {
    final ClothAdapter2 adapter;
    private final int position;
    private final String id;
    private final String self;
    private final String url;

    LikeClickListener(ClothAdapter2 adapter, String self, String id, int position, String url) {
        this.adapter = adapter;
        this.self = self;
        this.id = id;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // 分类为12时收藏，否则删除
            if (adapter.category == 12) {
                // A non-empty self flag other than "0" means the item is already favourited, so
                // the tap is ignored.
                if (!TextUtils.isEmpty(self)) {
                    if (self.equals("0")) {
                        // Adding the id before the callback makes any later tap on the same id do
                        // nothing.
                        if (!BaseApplication.likedIds.contains(id)) {
                            BaseApplication.likedIds.add(id);
                            adapter.listener.setClothNormalItemOnClick(id, position, adapter.category, "like", url);
                        }
                    }
                } else {
                    if (!BaseApplication.likedIds.contains(id)) {
                        BaseApplication.likedIds.add(id);
                        adapter.listener.setClothNormalItemOnClick(id, position, adapter.category, "like", url);
                    }
                }
            } else {
                adapter.listener.setClothNormalItemOnClick(id, position, adapter.category, "del", url);
            }
        }
    }
}
