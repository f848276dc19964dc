/*
 * Wraps a single image path String with an accessor pair and a toString that shows it.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class PathModel implements Serializable {
	/**图片的路径*/
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "PathModel [path=" + path + "]";
	}
	
	
}
