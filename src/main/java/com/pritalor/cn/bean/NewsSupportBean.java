package com.pritalor.cn.bean;

//field (supportCount and opposeCount)

public class NewsSupportBean {

	/**
	 * Counts are strings and null until set; parse them before any arithmetic.
	 */
	public String supportCount, opposeCount;
	
}
