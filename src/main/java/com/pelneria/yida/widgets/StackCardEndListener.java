/*
 * Runs when a card's swipe-away animation ends: it hides the card view and reports the swipe to
 * the stack's listener. The report carries the owner's swipedRight flag together with the index,
 * model and position captured when the animation was set up.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

import com.pelneria.yida.models.CardModel;

class StackCardEndListener implements Animation.AnimationListener {
    final MyStackViewGroup owner;
    private final View view;
    private final int index;
    private final CardModel model;
    private final int position;

    StackCardEndListener(MyStackViewGroup stackView, View view, int index, CardModel model, int position) {
        this.owner = stackView;
        this.view = view;
        this.index = index;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The card is hidden before the listener runs, so the listener sees it already out of
        // view.
        view.setVisibility(View.INVISIBLE);
        if (owner.listener != null) {
            // swipedRight is read from the owner when the animation ends, not when this listener
            // is created, so it reflects the latest swipe direction.
            owner.listener.onCardSwiped(owner.swipedRight, index, model, position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
