package com.pelneria.yida.myactivitys;

/**
 * Helper the advice screen keeps from its creation; it holds the screen it was made for.
 */
class AdviceTouchHelper {
    /**
     * Strong reference: the helper keeps the screen alive as long as the helper lives.
     */
    final AskForAdviceActivity activity;

    AdviceTouchHelper(AskForAdviceActivity activity) {
        this.activity = activity;
    }
}
