/*
 * Card-selection listener that takes no action when a card is chosen, for a card dialog whose
 * choice needs no handling by the home activity.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.models.NewAskForCardModel;
import com.pelneria.yida.widgets.CardSelectDialog;

/**
 * Empty card select callback (no-op).
 */
class EmptyCardCallback implements CardSelectDialog.CardSelectListener {

    final NewHomeActivity activity;

    EmptyCardCallback(NewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardSelected(NewAskForCardModel card) {
        // No action needed
    }
}
