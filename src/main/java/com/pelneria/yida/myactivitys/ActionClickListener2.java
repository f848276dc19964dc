/*
 * Click listener on the private-letter screen that makes the activity reload its message list by
 * calling loadMessages on every tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final PrivateLetterActivity activity;

    ActionClickListener2(PrivateLetterActivity privateLetterActivity) {
        this.activity = privateLetterActivity;
    }

    public void onClick(View view) {
        this.activity.loadMessages();
    }
}
