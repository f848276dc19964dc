/*
 * Serializable holder for one template item's placement numbers: width and height ratios, a centre
 * point and an sw value. It has plain getters and setters and a toString that prints all five.
 */
package com.galmera.siglematchcontrolview.templetview;

import java.io.Serializable;

public class TempletItemModel implements Serializable {
    private static final long serialVersionUID = 1;
    private float h_ration;
    private float center_x;
    private float center_y;
    private float sw;

    public float getCenter_x() {
        return this.center_x;
    }

    public float getCenter_y() {
        return this.center_y;
    }

    public float getH_ration() {
        return this.h_ration;
    }

    public float getSw() {
        return this.sw;
    }

    public float getW_ration() {
        return this.w_ration;
    }

    public void setCenter_x(float centerX) {
        this.center_x = centerX;
    }

    public void setCenter_y(float centerY) {
        this.center_y = centerY;
    }

    public void setH_ration(float hRation) {
        this.h_ration = hRation;
    }

    public void setSw(float sw) {
        this.sw = sw;
    }

    public void setW_ration(float wRation) {
        this.w_ration = wRation;
    }

    @Override // java.lang.Object
    public String toString() {
        return "TempletItemModel [h_ration=" + this.h_ration + ", w_ration=" + this.w_ration + ", center_x=" + this.center_x + ", center_y=" + this.center_y + ", sw=" + this.sw + ']';
    }

    /**
     * Declared after the methods but an ordinary instance field like the others; it is 0 until
     * setW_ration is called.
     */
    private float w_ration;
}
