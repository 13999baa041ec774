/*
 * Reads the reply's data object into a RegistVerifyCodeBean with "telephone" as the phone and the
 * integer "verifyCode" as the code, so a non-numeric code fails with JSONException.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.RegistVerifyCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerifyCodeService extends BaseService{

	public GetVerifyCodeService() {
		super();
	}

	public Object parse(Object o) throws JSONException {		
		JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject("data");
		RegistVerifyCodeBean bean = new RegistVerifyCodeBean();
		bean.setPhone(jsonObject.getString("telephone"));
		bean.setCode(jsonObject.getInt("verifyCode"));
		return bean;
	}
}
