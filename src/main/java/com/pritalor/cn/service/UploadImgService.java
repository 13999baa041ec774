/*
 * Returns the logoUrl string from the data object of an upload response; a missing key throws
 * JSONException.
 */
package com.pritalor.cn.service;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImgService extends BaseService {

	@Override
	public Object parse(Object o) throws JSONException {
		JSONObject jSon = new JSONObject(o.toString());
		JSONObject data = jSon.getJSONObject("data");
		return data.getString("logoUrl");
	}
}
