/*
 * One video attached to a NewBean: a preview picture, a caption, the video url and its length as
 * text.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

/**
 * 视频
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pic;
	private String caption;
	private String url;
	/**
	 * Despite its name this is text such as 02:05; in the channel tests a missing value comes back
	 * as 00:00.
	 */
	private String video_seconds;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVideo_seconds() {
		return video_seconds;
	}

	public void setVideo_seconds(String video_seconds) {
		this.video_seconds = video_seconds;
	}
}
