/*
 * Holds one styled run of article text, its characters and an integer size, as an element of
 * NewBean's content_special_character list; setters store values unchecked.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

/**
 * 正文特殊字体
 */
public class Content_Special_character implements Serializable {

	private static final long serialVersionUID = 1L;

	private String character;
	private int size;

	public String getCharacter() {
		return character;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
