package com.pritalor.cn.utils;

/**
 * 比较工具
 */
public class BjUtils {

	/**
	 * @return true when newDate is later than oldDate. Numeric stamps compare as numbers, others
	 *         (such as yyyy-MM-dd HH:mm:ss) as text.
	 */
	public static boolean parseUpdateDate(String newDate, String oldDate) {
		try {
			return Long.parseLong(newDate) > Long.parseLong(oldDate);
		} catch (NumberFormatException e) {
			return newDate.compareTo(oldDate) > 0;
		}
	}
}
