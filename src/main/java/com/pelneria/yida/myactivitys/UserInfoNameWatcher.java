/*
 * Warns about an overlong nickname: on every change it measures the whole text in pixels with the
 * edit field's paint and shows a toast when the width exceeds the activity's maxNameWidth.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Name input limitation watcher.
 */
class UserInfoNameWatcher implements TextWatcher {

    final UserInfoActivity activity;

    UserInfoNameWatcher(UserInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The measured width depends on the font and the glyphs, so the limit is visual: wide
        // characters use it up faster than narrow ones.
        float len = activity.nicknameEdit.getPaint().measureText(s.toString());
        if (len > activity.maxNameWidth) {
            // The input is not trimmed, so the toast repeats on every further change while the
            // text stays too wide.
            Toast.makeText(activity, "字数太多请重新输入,请不要超过7个汉字", Toast.LENGTH_SHORT).show();
        }

    }

}
