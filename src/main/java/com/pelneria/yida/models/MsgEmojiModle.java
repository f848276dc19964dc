/*
 * Pairs an int id with two String forms of an emoji, character and zhcharacter, which are filled
 * through setters after the no-argument constructor.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class MsgEmojiModle implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	private int id;
	private String character;
	private String zhcharacter;
	/**
	 * Leaves id at 0 and both strings null until the setters run, so an unset id cannot be told
	 * apart from a real 0.
	 */
	public MsgEmojiModle() {
		super();
	}
	
	public String getCharacter() {
		return character;
	}
	public int getId() {
		return id;
	}
	public String getZhcharacter() {
		return zhcharacter;
	}
	public void setCharacter(String character) {
		this.character = character;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setZhcharacter(String zhcharacter) {
		this.zhcharacter = zhcharacter;
	}
	@Override
	public String toString() {
		return "MsgEmojiModle [id=" + id + ", character=" + character
				+ ", zhcharacter=" + zhcharacter + "]";
	}

	
}
