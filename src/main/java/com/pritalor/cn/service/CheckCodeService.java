/*
 * Reads the reply's "data" object into a RegistVerifyCodeBean, taking the phone from "telephone"
 * and the code from "userId"; if either key is missing, a JSONException is thrown.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.RegistVerifyCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeService extends BaseService{

	public Object parse(Object o) throws JSONException {
		JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject("data");
		RegistVerifyCodeBean bean = new RegistVerifyCodeBean();
		bean.setPhone(jsonObject.getString("telephone"));
		bean.setCode(jsonObject.getInt("userId"));
		return bean;
	}
	
}
