/*
 * Touch handler on the cell container that turns one gesture into either a tap or a drag between
 * cells. Down records the start point and the cell under it. Each move repositions the floating
 * preview and stores the last position. Up or cancel either reports a tap or swaps pictures
 * between the start cell and the cell under the last move position, then clears the gesture fields
 * it shares with TempletLayout.
 */
package com.galmera.siglematchcontrolview.templetview;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TempletLayout$2 implements View.OnTouchListener {
    final TempletLayout outer;

    TempletLayout$2(TempletLayout outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
        // ACTION_DOWN; curStarX/curStarY start at the touch point so the first move's delta is
        // measured from there.
        case 0:
            this.outer.startX = event.getX();
            this.outer.startY = event.getY();
            this.outer.curStarX = event.getX();
            this.outer.curStarY = event.getY();
            this.outer.startItemId = this.outer.getTouchViewId(this.outer.startX, this.outer.startY);
            break;
        case 1:
        case 3:
            float endX = event.getX();
            float endY = event.getY();
            float offX = endX - this.outer.startX;
            float offY = endY - this.outer.startY;
            // Under 5 px in both axes counts as a tap, e.g. 3 px right and 4 px down; the listener
            // receives -1 when no cell was under the start point.
            if(Math.abs(offX) < 5.0F && Math.abs(offY) < 5.0F) {
                if(this.outer.templetLayoutListener != null) {
                    this.outer.templetLayoutListener.onClickTempletLayout(this.outer.startItemId);
                }
            } else {
                // The target cell comes from the last move position, not from endX/endY.
                int curItemId = this.outer.getTouchViewId(this.outer.curStarX, this.outer.curStarY);
                Log.i("msg", "over" + curItemId + "s" + this.outer.startItemId);
                if(this.outer.startItemId != curItemId) {
                    this.outer.changeViewData(this.outer.startItemId, curItemId);
                }
            }

            // Cleared so the next gesture starts fresh, and the preview is hidden again.
            this.outer.startItemId = 0;
            this.outer.startX = 0.0F;
            this.outer.startY = 0.0F;
            this.outer.curStarX = 0.0F;
            this.outer.curStarY = 0.0F;
            this.outer.resetOverTilLayout();
            break;
        case 2:
            float curX = event.getX();
            float curY = event.getY();
            Log.i("msg", "ontouch" + curX + "curY" + curY);
            float offsetX = curX - this.outer.startX;
            float offsetY = curY - this.outer.startY;
            float coffsetX = curX - this.outer.curStarX;
            float coffsetY = curY - this.outer.curStarY;
            this.outer.setMoveOverTilLayout(curX, curY, coffsetX, coffsetY);
            this.outer.curStarX = curX;
            this.outer.curStarY = curY;
        }

        // Returning true consumes the down event, so the later move and up events of the same
        // gesture arrive here.
        return true;
    }
}
