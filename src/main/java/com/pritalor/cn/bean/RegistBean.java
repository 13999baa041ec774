/*
 * Holds the user record returned on registration. It differs from UserBean by naming the id
 * userId, by adding source and by having no registDate. Apart from that the fields match, so data
 * must be copied field by field to move between the two.
 */
package com.pritalor.cn.bean;

/**
 * 注册结果
 */
public class RegistBean {

	private int userId;
	private String source;
	private String nickName;
	private String logoUrl;
	/**
	 * sex, isPush and isWifiImg are plain ints. This class gives their values no meaning and
	 * checks no range.
	 */
	private int sex;
	private int isPush;
	private int isWifiImg;
	private String loginDate;
	private String userSign;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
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
