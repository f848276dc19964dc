package com.pelneria.yida.myactivitys;

/**
 * Holds the colour screen it was made for; the screen keeps one from its creation.
 */
class ColorBinder {
    /**
     * Strong reference: the binder keeps the screen alive as long as the binder lives.
     */
    final ColorActivity activity;

    ColorBinder(ColorActivity activity) {
        this.activity = activity;
    }
}
