/*
 * Carries one news item: scalar fields for ids, texts, counts and flags, plus lists of gallery
 * images, videos, extra images, related items and styled text runs. Serializing it whole needs
 * each list and its elements to be Serializable, and all five element types shown are. No method
 * checks or converts anything, so each getter returns exactly what was last set, or the Java
 * default if nothing was.
 */
package com.pritalor.cn.bean;

import java.io.Serializable;

import java.util.List;

/**
 * 新闻条目
 */
public class NewBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both ids are text, and this class does not require them to hold digits.
	 */
	private String id;
	private String channelId;
	private String title;
	private String description;
	private String coverImg;
	private String coverImgCaption;
	/**
	 * isVote and isOutsideLink are plain int flags, and supportCount and opposeCount are plain
	 * counts. Nothing limits their range, and an unset one reads 0.
	 */
	private int isVote;
	private int supportCount;
	private int opposeCount;
	private int isOutsideLink;
	private String thumbnail;
	private String source;
	private String tag;
	private String channelTitle;
	/**
	 * The publication date stays a string in whatever form it was set; nothing here parses it.
	 */
	private String pubDate;
	private String weburl;
	/**
	 * Each list is null until its setter runs, so callers must check for null before calling
	 * size() or get().
	 */
	private List<StdImg> stdImgs;
	private List<Video> videos;
	private List<ExtImage> extImages;
	private List<Related> relateds;
	private List<Content_Special_character> content_special_character;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getCoverImgCaption() {
		return coverImgCaption;
	}

	public void setCoverImgCaption(String coverImgCaption) {
		this.coverImgCaption = coverImgCaption;
	}

	public int getIsVote() {
		return isVote;
	}

	public void setIsVote(int isVote) {
		this.isVote = isVote;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	public int getOpposeCount() {
		return opposeCount;
	}

	public void setOpposeCount(int opposeCount) {
		this.opposeCount = opposeCount;
	}

	public int getIsOutsideLink() {
		return isOutsideLink;
	}

	public void setIsOutsideLink(int isOutsideLink) {
		this.isOutsideLink = isOutsideLink;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getChannelTitle() {
		return channelTitle;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to it changes this bean.
	 */
	public List<StdImg> getStdImgs() {
		return stdImgs;
	}

	public void setStdImgs(List<StdImg> stdImgs) {
		this.stdImgs = stdImgs;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}

	public List<ExtImage> getExtImages() {
		return extImages;
	}

	public void setExtImages(List<ExtImage> extImages) {
		this.extImages = extImages;
	}

	public List<Related> getRelateds() {
		return relateds;
	}

	public void setRelateds(List<Related> relateds) {
		this.relateds = relateds;
	}

	public List<Content_Special_character> getContent_special_character() {
		return content_special_character;
	}

	public void setContent_special_character(List<Content_Special_character> content_special_character) {
		this.content_special_character = content_special_character;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
