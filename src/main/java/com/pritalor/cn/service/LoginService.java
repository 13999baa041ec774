/*
 * Builds a UserBean from the reply's data object, reading userId, sex, isPush and isWifiImg as
 * integers and the nickname, logo url, dates and signature as strings; any missing key throws
 * JSONException, which BaseService reports as -3.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService extends BaseService{

	public Object parse(Object o) throws JSONException {
		JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject("data");
		UserBean userBean = new UserBean();
		userBean.setId(jsonObject.getInt("userId"));
		userBean.setNickName(jsonObject.getString("nickname"));
		userBean.setLogoUrl(jsonObject.getString("logoUrl"));
		userBean.setSex(jsonObject.getInt("sex"));
		userBean.setIsPush(jsonObject.getInt("isPush"));
		userBean.setIsWifiImg(jsonObject.getInt("isWifiImg"));
		userBean.setRegistDate(jsonObject.getString("registerDate"));
		userBean.setLoginDate(jsonObject.getString("loginDate"));
		userBean.setUserSign(jsonObject.getString("userSign"));
		return userBean;
	}

}
