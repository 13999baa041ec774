/*
 * One channel page: the ad list and the news list. In the tests, adIntro fills ads and itemList
 * fills news.
 */
package com.pritalor.cn.bean;

import java.util.List;

/**
 * 频道页：广告与新闻
 */
public class ResultNews {

	private List<AdBean> ads;
	private List<NewBean> news;

	public List<AdBean> getAds() {
		return ads;
	}

	public void setAds(List<AdBean> ads) {
		this.ads = ads;
	}

	public List<NewBean> getNews() {
		return news;
	}

	public void setNews(List<NewBean> news) {
		this.news = news;
	}
}
