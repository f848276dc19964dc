/*
 * Closes the tool dialog, through the animation listener's dialog reference, when it is run from
 * the button's message queue.
 */
package com.pelneria.yida.widgets;

class SmallToolDismissRunnable implements Runnable
{
    final SmallToolAnimationListener parent;

    SmallToolDismissRunnable(SmallToolAnimationListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.dialog.dismissDialog();
    }
}
