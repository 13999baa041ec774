/*
 * Describes one extra image of a NewBean: width, height, caption and url. The ints start at 0 and
 * the strings at null until set, and nothing checks that the sizes are positive.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

/**
 * 扩展图片
 */
public class ExtImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int width;
	private int height;
	private String caption;
	private String url;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
