/*
 * One related item of a NewBean: a title, the id of a news item held in rel_inside_newsid, and a
 * url. Either link field may be null when it was never set.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

/**
 * 相关新闻
 */
public class Related implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String rel_inside_newsid;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRel_inside_newsid() {
		return rel_inside_newsid;
	}

	public void setRel_inside_newsid(String rel_inside_newsid) {
		this.rel_inside_newsid = rel_inside_newsid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
