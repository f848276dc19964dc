/*
 * Click handler that passes the clicked view's tag through checkedNonEmpty and applies it as the
 * layout's body selection.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CardMenuTapListener implements View.OnClickListener {
    final NewCardSelectedLayout layout;

    CardMenuTapListener(NewCardSelectedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        String tag = layout.checkedNonEmpty(v.getTag());
        layout.applyBodySelection(tag);
    }
}
