/*
 * Pairs a phone number kept as text with an int code; being an int, a code written 0123 reads back
 * as 123.
 */
package com.pritalor.cn.bean;

/**
 * 手机验证码
 */
public class RegistVerifyCodeBean {

	private String phone;
	private int code;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
