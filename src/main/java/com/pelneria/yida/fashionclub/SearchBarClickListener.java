/*
 * Taps on the header's 逛街 button call ViewHelper.isRapidTap400 and do nothing else. setupListeners
 * attaches this listener.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

/**
 * 逛街按钮点击监听器。
 */
class SearchBarClickListener implements View.OnClickListener {
    
    final MaterialSearchFragment owner;
    
    SearchBarClickListener(MaterialSearchFragment f) {
        this.owner = f;
    }
    
    @Override
    public void onClick(View v) {
        ViewHelper.isRapidTap400();
    }
}
