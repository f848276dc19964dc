/*
 * Click handler that passes the clicked view's tag through checkedNonEmpty and applies it as the
 * layout's scene selection.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class CardMenuLongTapListener implements View.OnClickListener {
    final NewCardSelectedLayout layout;

    CardMenuLongTapListener(NewCardSelectedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // This is a plain click handler, so the scene selection changes on an ordinary tap.
        String tag = layout.checkedNonEmpty(v.getTag());
        layout.applySceneSelection(tag);
    }
}
