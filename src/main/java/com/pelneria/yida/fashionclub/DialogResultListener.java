package com.pelneria.yida.fashionclub;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ShareDialog;

class DialogResultListener implements ShareDialog.ShareDialogListener {
    final HomeCardFragment owner;
    private final String friendName;
    private final String otherName;

    DialogResultListener(HomeCardFragment fragment, String sender_name, String receiver_name) {
        super();
        owner = fragment;
        friendName = sender_name;
        otherName = receiver_name;
    }

    @Override
    public void onDismiss() {
        // Clears the reference on dismiss so a new popup can be created.
        owner.sharePopup = null;
    }

    @Override
    public void onShareSelected(String shareTypeID, String shareType) {
        // Share types are matched by exact non-empty label; an unmatched label does nothing.
        if (ViewHelper.isEqualNonEmpty(shareType, "\u95EE\u5FAE\u4FE1\u597D\u53CB")) {
            owner.shareToWeChat(friendName);
        } else if (ViewHelper.isEqualNonEmpty(shareType, "\u95EE\u5927\u4F17\u610F\u89C1")) {
            owner.shareToWeiboPlatform(friendName);
        } else if (ViewHelper.isEqualNonEmpty(shareType, "\u5FAE\u535A")) {
            owner.shareToWeibo(friendName);
        } else if (ViewHelper.isEqualNonEmpty(shareType, "\u95EE\u9020\u578B\u5E08")) {
            // Passes the other name first, then the friend name.
            owner.openPublish(otherName, friendName);
        }
    }
}
