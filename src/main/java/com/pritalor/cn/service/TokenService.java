/*
 * Reads the top-level fields of a WeChat access-token response into a WeixinBean; there is no data
 * wrapper. It then calls onSuccess directly on the calling thread. All five keys are required, and
 * expires_in is kept as a string.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.WeixinBean;
import com.pritalor.cn.internet.InterfaceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信---解析access_token 返回解析对象
 * 
 *
 */
public class TokenService extends BaseService {

	@Override
	protected void parseBase(Object o, InterfaceCallback callBack,int requestCode) throws JSONException {
		JSONObject jSon = new JSONObject(o.toString());
		WeixinBean w = new WeixinBean();
		w.setAccess_token(jSon.getString("access_token"));
		w.setExpires_in(jSon.getString("expires_in"));
		w.setRefresh_token(jSon.getString("refresh_token"));
		w.setOpenid(jSon.getString("openid"));
		w.setScope(jSon.getString("scope"));
		callBack.onSuccess(requestCode, w);
	}

}
