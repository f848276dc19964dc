/*
 * Click handler for a recommendation menu item: it reads the clicked view's tag, passes it through
 * the layout's checkedNonEmpty, and applies the result as the recommendation selection.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.models.CardSelectedMenuModel;

class CardMenuClickListener implements View.OnClickListener {
    final NewCardSelectedLayout layout;

    private final CardSelectedMenuModel model;

    CardMenuClickListener(NewCardSelectedLayout layout, CardSelectedMenuModel model) {
        this.layout = layout;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.isSelected();
        // The tag comes from the clicked view, not from the model, so each item view must carry
        // its tag before it is clicked.
        String tag = layout.checkedNonEmpty(v.getTag());
        layout.applyRecommendSelection(tag);
    }
}
