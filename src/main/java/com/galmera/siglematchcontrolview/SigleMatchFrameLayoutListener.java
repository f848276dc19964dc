/*
 * Callbacks through which a single-match frame layout reports UI state: whether the short action,
 * bottom buttons or left/right buttons apply, and the item geometry (centre, size, degree, scale)
 * when an item is shown or replaced.
 */
package com.galmera.siglematchcontrolview;

import android.graphics.PointF;

public interface SigleMatchFrameLayoutListener {
    void canShort();

    void isShowBtmBtn(boolean isShow, String itemId, PointF center, String imagePath, float width, float height, float degree, float scale, String type);

    void isShowLeftOrRightBtn(boolean showLeft, boolean showRight);

    void replaceComplete(String itemId, PointF center, String imagePath, float width, float height, float degree, float scale, String type);
}
