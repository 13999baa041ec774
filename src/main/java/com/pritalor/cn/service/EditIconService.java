/*
 * Returns the "logoUrl" string from the reply's data object as the success result; a missing data
 * object or key throws JSONException.
 */
package com.pritalor.cn.service;

import org.json.JSONException;
import org.json.JSONObject;

public class EditIconService extends BaseService {
	@Override
	public Object parse(Object o) throws JSONException {
		JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject(
				"data");
		return jsonObject.getString("logoUrl");
	}
}
