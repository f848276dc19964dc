/*
 * Holds one content block of a topic as a type string with an image string and a text string.
 * Nothing here ties type to which of image or text is filled, so each may be null independently.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class TopicContentModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String type;
	
	private String image;
	
	private String text;

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TopicContentModel [type=" + type + ", image=" + image
				+ ", text=" + text + "]";
	}
	
	

}
