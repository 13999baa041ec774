/*
 * Plain holder of advertisement fields, all strings except the nested UpdateBean. Each field has a
 * getter and setter with no checks or defaults, so unset fields read as null.
 */
package com.pritalor.cn.bean;

public class AdBean {

	/**
	 * These fields and ad_time are package-private, so code in com.pritalor.cn.bean can read and
	 * write them without going through the accessors.
	 */
	String id, pic, url, caption,other,pic_v4;
	String ad_time;
	/**
	 * The pageAd and listAd fields form two parallel triples of link, image address and end time.
	 * Each is kept as an unparsed string, and nothing here compares an end time.
	 */
	private String pageAdLink;
	private String pageAdImgUrl;
	private String pageAdEndTime;
	private String listAdLink;
	private String listAdImgUrl;
	private String listAdEndTime;
	/**
	 * Public as well as exposed through getUpdate and setUpdate, so it can be replaced directly.
	 * The setter stores the caller's UpdateBean reference.
	 */
	public UpdateBean update;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPageAdLink() {
		return pageAdLink;
	}

	public void setPageAdLink(String pageAdLink) {
		this.pageAdLink = pageAdLink;
	}



	public String getPageAdImgUrl() {
		return pageAdImgUrl;
	}

	public void setPageAdImgUrl(String pageAdImgUrl) {
		this.pageAdImgUrl = pageAdImgUrl;
	}

	public String getPageAdEndTime() {
		return pageAdEndTime;
	}

	public void setPageAdEndTime(String pageAdEndTime) {
		this.pageAdEndTime = pageAdEndTime;
	}

	public String getListAdLink() {
		return listAdLink;
	}

	public void setListAdLink(String listAdLink) {
		this.listAdLink = listAdLink;
	}

	public String getListAdImgUrl() {
		return listAdImgUrl;
	}

	public void setListAdImgUrl(String listAdImgUrl) {
		this.listAdImgUrl = listAdImgUrl;
	}

	public String getListAdEndTime() {
		return listAdEndTime;
	}

	public void setListAdEndTime(String listAdEndTime) {
		this.listAdEndTime = listAdEndTime;
	}

	public UpdateBean getUpdate() {
		return update;
	}

	public void setUpdate(UpdateBean update) {
		this.update = update;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * Accessor names keep the underscore of pic_v4 and ad_time as written.
	 */
	public String getPic_v4() {
		return pic_v4;
	}

	public void setPic_v4(String pic_v4) {
		this.pic_v4 = pic_v4;
	}

	public String getAd_time() {
		return ad_time;
	}

	public void setAd_time(String ad_time) {
		this.ad_time = ad_time;
	}
}
