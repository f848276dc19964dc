/*
 * On click, passes its fixed label string to the scroll view's item listener; the click does
 * nothing while that listener is null.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class MyQuestionClickListener implements View.OnClickListener {
    final MyNewScrollView scrollView;

    MyQuestionClickListener(MyNewScrollView myNewScrollView) {
        this.scrollView = myNewScrollView;
    }

    public void onClick(View view) {
        if (this.scrollView.listener != null) {
            this.scrollView.listener.onItemSelected("我的问答");
        }
    }
}
