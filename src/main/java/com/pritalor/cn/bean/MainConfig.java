/*
 * Plain holder for version strings, an app address, update text and two SMS integers. Each has a
 * getter and setter with no validation.
 */
package com.pritalor.cn.bean;

public class MainConfig {

	/**
	 * version and versionText are separate strings, so any comparison of versions happens outside
	 * this class.
	 */
	private String version;
	private String versionText;
	private String appUrl;
	private String updateInfor;
	/**
	 * The two int fields default to 0 when never set, unlike the string fields, which stay null.
	 */
	private int smsIntervalTime;
	private int smsLimitNumber;

	public String getVersionText() {
		return versionText;
	}

	public void setVersionText(String versionText) {
		this.versionText = versionText;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getUpdateInfor() {
		return updateInfor;
	}

	public void setUpdateInfor(String updateInfor) {
		this.updateInfor = updateInfor;
	}

	public int getSmsIntervalTime() {
		return smsIntervalTime;
	}

	public void setSmsIntervalTime(int smsIntervalTime) {
		this.smsIntervalTime = smsIntervalTime;
	}

	public int getSmsLimitNumber() {
		return smsLimitNumber;
	}

	public void setSmsLimitNumber(int smsLimitNumber) {
		this.smsLimitNumber = smsLimitNumber;
	}

}
