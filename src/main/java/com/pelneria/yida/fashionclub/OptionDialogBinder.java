/*
 * Share-dialog callback that forwards a share click to the fragment's matchSharePopup.share(); the
 * popup must already exist.
 */
package com.pelneria.yida.fashionclub;

import com.pelneria.yida.widgets.ShareDialog5;

class OptionDialogBinder implements ShareDialog5.ShareListener {
    final HomeCardFragment fragment;

    OptionDialogBinder(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareClick() {

        fragment.matchSharePopup.share();
    }
}
