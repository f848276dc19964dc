/*
 * Handles the picture-source choice from the topic picture dialog. For collection, album and
 * my-publications it opens the album of the matching kind ("cloth", "album" or "cpb"): in the
 * question fragment with the topic picture, or otherwise in the discovery fragment without it. For
 * the create choice it shows the popup dialog with the tab and picture. Whatever the choice, the
 * activity's comment dialog is dismissed afterwards.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.TopicPicDialog;

/**
 * Callback when the user selects a picture source
 * (my collection, album, my publications, or create new).
 * Routes to the correct fragment based on the selected tab.
 */
class ProfileSelectCallback implements TopicPicDialog.TopicSelectListener {

    private final String tab;
    final NewHomeActivity activity;

    ProfileSelectCallback(NewHomeActivity activity, String tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onTypeChosen(String type, String topicPic) {
        if (ViewHelper.isEqualNonEmpty(type, "我的收藏")) {
            if (ViewHelper.isEqualNonEmpty(tab, "问答")) {
                if (activity.fashionClubFragment != null) {
                    // Only the question tab passes the topic picture along to the album.
                    activity.fashionClubFragment.openAlbum("cloth", topicPic);
                }
            } else {
                // Any tab other than the question tab lands here, so tab "发现" and an empty tab
                // both open findFragment's album.
                if (activity.findFragment != null) {
                    activity.findFragment.openAlbum("cloth");
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(type, "相册")) {
            if (ViewHelper.isEqualNonEmpty(tab, "问答")) {
                if (activity.fashionClubFragment != null) {
                    activity.fashionClubFragment.openAlbum("album", topicPic);
                }
            } else {
                if (activity.findFragment != null) {
                    activity.findFragment.openAlbum("album");
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(type, "我的发布")) {
            if (ViewHelper.isEqualNonEmpty(tab, "问答")) {
                if (activity.fashionClubFragment != null) {
                    activity.fashionClubFragment.openAlbum("cpb", topicPic);
                }
            } else {
                if (activity.findFragment != null) {
                    activity.findFragment.openAlbum("cpb");
                }
            }
        } else if (ViewHelper.isEqualNonEmpty(type, "创作")) {
            activity.showPopupDialog(tab, topicPic);
        }
        // Runs for unmatched types too, so an unknown choice still closes the dialog.
        activity.commentDialog.dismissDialog();
    }
}
