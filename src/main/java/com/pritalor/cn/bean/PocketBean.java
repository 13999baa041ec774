/*
 * Describes one channel: an int id, a name, a url and logo, a description, a weixin_code and the
 * marker of its newest news. All fields are plain text or ints with no checks, and unset strings
 * read null.
 */
package com.pritalor.cn.bean;

/**
 * 频道
 */
public class PocketBean {

	private int id;
	private String name;
	private String url;
	private String logo;
	private String description;
	private String weixin_code;
	/**
	 * Kept as text, so both numeric stamps and date strings fit; comparing two values is left to
	 * callers.
	 */
	private String lastUPdateNews;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWeixin_code() {
		return weixin_code;
	}

	public void setWeixin_code(String weixin_code) {
		this.weixin_code = weixin_code;
	}

	public String getLastUPdateNews() {
		return lastUPdateNews;
	}

	public void setLastUPdateNews(String lastUPdateNews) {
		this.lastUPdateNews = lastUPdateNews;
	}
}
