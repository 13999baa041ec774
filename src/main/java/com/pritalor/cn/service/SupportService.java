/*
 * Copies supportCount and opposeCount from the response's data object into a NewsSupportBean,
 * keeping both as strings rather than numbers.
 */
package com.pritalor.cn.service;

import android.util.Log;

import com.pritalor.cn.bean.NewsSupportBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportService extends BaseService {

	@Override
	public Object parse(Object o) throws JSONException {
		JSONObject jSon = new JSONObject(o.toString());
		JSONObject data = jSon.getJSONObject("data");
		NewsSupportBean bean = new NewsSupportBean();
		Log.d("tag","onSuccess--->"+data.getString("supportCount"));
		bean.supportCount = data.getString("supportCount");
		bean.opposeCount = data.getString("opposeCount");
		return bean;
	}

}
