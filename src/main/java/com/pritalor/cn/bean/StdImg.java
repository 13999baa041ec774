/*
 * One gallery image of a NewBean: the picture url and caption, plus an int is_show_in_content
 * flag.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

/**
 * 图集图片
 */
public class StdImg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pic;
	private String caption;
	/**
	 * A plain int with no range check; an unset value reads 0.
	 */
	private int is_show_in_content;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getIs_show_in_content() {
		return is_show_in_content;
	}

	public void setIs_show_in_content(int is_show_in_content) {
		this.is_show_in_content = is_show_in_content;
	}
}
