/*
 * Sends the buy-bar button to a private chat with the user shown in NewOtherBoxActivity. While
 * otherInfo is still null it shows a "loading, please wait" toast instead. actionId is not
 * consulted.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.widgets.BuyMoveLayout;

class BuyMoveListener implements BuyMoveLayout.BuyMoveLayoutListener {
    final NewOtherBoxActivity activity;

    BuyMoveListener(NewOtherBoxActivity newOtherBoxActivity) {
        this.activity = newOtherBoxActivity;
    }

    @Override
    public void onButtonClick(final int actionId) {
        if(activity.otherInfo != null){
            activity.openPrivateChat(activity.otherInfo.getId(),
                    activity.otherInfo.getName());
        }else{
            activity.showToast("数据正在加载中请稍后点击");
        }
    }
}
