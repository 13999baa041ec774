/*
 * Holds the logged-in user's record: an int id, nickname, avatar url, three int settings,
 * registration and login dates as strings, and a signature. Every field is a plain value with no
 * checks, so an unset string reads null and an unset int reads 0.
 */
package com.pritalor.cn.bean;

/**
 * 登录用户
 */
public class UserBean {

	private int id;
	private String nickName;
	private String logoUrl;
	/**
	 * sex, isPush and isWifiImg carry whatever ints were set; nothing here maps them to meanings.
	 */
	private int sex;
	private int isPush;
	private int isWifiImg;
	private String registDate;
	private String loginDate;
	private String userSign;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getIsPush() {
		return isPush;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public int getIsWifiImg() {
		return isWifiImg;
	}

	public void setIsWifiImg(int isWifiImg) {
		this.isWifiImg = isWifiImg;
	}

	public String getRegistDate() {
		return registDate;
	}

	public void setRegistDate(String registDate) {
		this.registDate = registDate;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public String getUserSign() {
		return userSign;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}
}
