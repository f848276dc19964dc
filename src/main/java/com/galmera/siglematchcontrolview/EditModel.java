/*
 * Serializable transform state: a current center point, scale and rotation, the previous value of
 * each, and an int id. Android's PointF is not Serializable, so both points are transient and
 * written by hand after the default fields, each as a presence flag followed by two floats.
 */
package com.galmera.siglematchcontrolview;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EditModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Getters hand out this PointF itself, so a caller changing its x or y changes the model.
	 */
	private transient PointF centPoint;
	private float scale;
	private float rotation;
	private transient PointF preCP;
	private float preScale;
	private float preRotation;
	private int id;

	public PointF getCentPoint() {
		return centPoint;
	}

	public int getId() {
		return id;
	}

	public PointF getPreCP() {
		return preCP;
	}

	public float getPreRotation() {
		return preRotation;
	}

	public float getPreScale() {
		return preScale;
	}

	public float getRotation() {
		return rotation;
	}

	public float getScale() {
		return scale;
	}

	public void setCentPoint(PointF centPoint) {
		this.centPoint = centPoint;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPreCP(PointF preCP) {
		this.preCP = preCP;
	}

	public void setPreRotation(float preRotation) {
		this.preRotation = preRotation;
	}

	public void setPreScale(float preScale) {
		this.preScale = preScale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Order must match readObject: default fields, then centPoint, then preCP; e.g. centPoint
	 * (3,4) with preCP null appends true, 3.0f, 4.0f, false.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		writePoint(out, centPoint);
		writePoint(out, preCP);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		centPoint = readPoint(in);
		preCP = readPoint(in);
	}

	private static void writePoint(ObjectOutputStream out, PointF p) throws IOException {
		out.writeBoolean(p != null);
		if (p != null) {
			out.writeFloat(p.x);
			out.writeFloat(p.y);
		}
	}

	/**
	 * A false flag means null was written and no floats follow; otherwise a fresh PointF is built,
	 * so a read copy never shares points with the written object.
	 */
	private static PointF readPoint(ObjectInputStream in) throws IOException {
		if (!in.readBoolean()) {
			return null;
		}
		float x = in.readFloat();
		float y = in.readFloat();
		return new PointF(x, y);
	}

	@Override
	public String toString() {
		return "EditModel [centPoint=" + centPoint + ", scale=" + scale
				+ ", rotation=" + rotation + ", preCP=" + preCP
				+ ", preScale=" + preScale + ", preRotation=" + preRotation
				+ ", id=" + id + "]";
	}

}
