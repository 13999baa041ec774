package com.pritalor.cn.bean;

import java.util.List;

public class LocalChannels {

	public static class Channel {
		
		/**
		 * Static: every Channel instance shares one Id and one lastUpdateNews, so setting either
		 * changes it for all.
		 */
		private static String Id;
		private static String lastUpdateNews;

		public static String getId() {
			return Id;
		}
		public static void setId(String id) {
			Id = id;
		}
		public static String getLastUpdateNews() {
			return lastUpdateNews;
		}
		public static void setLastUpdateNews(String lastUpdateNews) {
			Channel.lastUpdateNews = lastUpdateNews;
		}
		
	}
	
	/**
	 * One static list, shared by every caller of this class.
	 */
	private static List<Channel> channels;

	public static List<Channel> getChannels() {
		return channels;
	}

	public static void setChannels(List<Channel> channels) {
		LocalChannels.channels = channels;
	}

}
