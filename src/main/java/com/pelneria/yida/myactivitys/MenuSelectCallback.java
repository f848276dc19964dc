/*
 * Handles a choice in TopicPicDialog for MiddleActivity. "我的收藏", "相册" and "我的发布" open the album
 * with "cloth", "album" and "cpb", and "创作" shows the album dialog.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.TopicPicDialog;

class MenuSelectCallback implements TopicPicDialog.TopicSelectListener {
    final MiddleActivity activity;

    MenuSelectCallback(MiddleActivity act) {
        this.activity = act;
    }

    @Override
    public void onTypeChosen(String less, String name) {
        if (ViewHelper.isEqualNonEmpty(less, "我的收藏")) {
            this.activity.openAlbum("cloth");
        } else if (ViewHelper.isEqualNonEmpty(less, "相册")) {
            this.activity.openAlbum("album");
        } else if (ViewHelper.isEqualNonEmpty(less, "我的发布")) {
            this.activity.openAlbum("cpb");
        } else if (ViewHelper.isEqualNonEmpty(less, "创作")) {
            this.activity.showAlbumDialog();
        }
        // The picker is dismissed after every choice, including a value none of the branches
        // match.
        this.activity.pickDialog.dismissDialog();
    }
}
