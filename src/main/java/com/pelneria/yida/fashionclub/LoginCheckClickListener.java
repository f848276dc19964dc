/*
 * Click listener for HomeCardFragment that calls openSelectMatch unless ViewHelper.isRapidTap400
 * returns true.
 */
package com.pelneria.yida.fashionclub;

import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class LoginCheckClickListener implements View.OnClickListener {
    final HomeCardFragment fragment;

    LoginCheckClickListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //1.判断是否连续点击 false
        if (!ViewHelper.isRapidTap400()) {
            fragment.openSelectMatch();

        }

    }
}
