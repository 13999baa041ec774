/*
 * Reads the data object of a registration response into a single RegistBean. All nine keys are
 * required. userId, sex, isPush and isWifiImg are read as ints, and the JSON key nickname fills
 * setNickName.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.RegistBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistService extends BaseService {

	@Override
	public Object parse(Object o) throws JSONException {
		JSONObject jSon = new JSONObject(o.toString());
		JSONObject data = jSon.getJSONObject("data");
		RegistBean registbean = new RegistBean();
		
		registbean.setSource(data.getString("source"));
		registbean.setNickName(data.getString("nickname"));
		registbean.setLogoUrl(data.getString("logoUrl"));
		registbean.setLoginDate(data.getString("loginDate"));
		registbean.setUserSign(data.getString("userSign"));
		registbean.setUserId(data.getInt("userId"));
		registbean.setSex(data.getInt("sex"));
		registbean.setIsPush(data.getInt("isPush"));
		registbean.setIsWifiImg(data.getInt("isWifiImg"));
		
		return registbean;
	}

}
