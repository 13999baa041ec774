/*
 * Keeps one process-wide list of Channel records in a static field, so every caller shares
 * whatever list setChannels last stored.
 */
package com.pritalor.cn.bean;

import java.util.List;

public class LocalChannels {

	public static class Channel {
		
		private String Id;
		private String lastUpdateNews;

		public String getId() {
			return Id;
		}
		public void setId(String id) {
			Id = id;
		}
		public String getLastUpdateNews() {
			return lastUpdateNews;
		}
		public void setLastUpdateNews(String lastUpdateNews) {
			this.lastUpdateNews = lastUpdateNews;
		}
		
	}
	
	/**
	 * Null until setChannels runs. getChannels hands back that same list object.
	 */
	private static List<Channel> channels;

	public static List<Channel> getChannels() {
		return channels;
	}

	public static void setChannels(List<Channel> channels) {
		LocalChannels.channels = channels;
	}

}
