/*
 * One entry of the notice list: an int id, the text, and the creation time as a string, such as
 * 2015-06-01 12:00:00 in the notice tests.
 */
package com.pritalor.cn.bean;

/**
 * 通知
 */
public class NoticeBean {

	private int id;
	private String content;
	private String createtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
