/*
 * Serializable record pairing an int position and a uId string with a float source width and
 * height (souceW, souceH). It only stores values through getters and setters, and every field
 * stays 0 or null until its setter runs.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;

public class SoucePositionModel implements Serializable {
    private static final long serialVersionUID = 1;
    private int position;
    private float souceH;
    private float souceW;
    private String uId;

    public int getPosition() {
        return this.position;
    }

    public float getSouceH() {
        return this.souceH;
    }

    public float getSouceW() {
        return this.souceW;
    }

    public String getuId() {
        return this.uId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSouceH(float souceH) {
        this.souceH = souceH;
    }

    public void setSouceW(float souceW) {
        this.souceW = souceW;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Prints souceW before souceH, which differs from the order the fields are declared in.
     */
    @Override // java.lang.Object
    public String toString() {
        return "SoucePositionModel [position=" + this.position + ", souceW=" + this.souceW + ", souceH=" + this.souceH + ", uId=" + this.uId + ']';
    }
}
