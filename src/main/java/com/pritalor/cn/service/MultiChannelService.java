/*
 * Parses a multi-channel news list: each entry of data.itemList becomes a NewBean through
 * NewsListDyncService.parseItem, so entries here must carry the same fields, isVote included.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.NewBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道和多个频道组合结合
 *
 */
public class MultiChannelService extends BaseService {

	@Override
	public Object parse(Object t) throws JSONException {

		JSONObject json = new JSONObject(t.toString());
		JSONObject data = json.getJSONObject("data");
		JSONArray itemList = data.getJSONArray("itemList");
		List<NewBean> newBeans = new ArrayList<NewBean>();
		for (int i = 0; i < itemList.length(); i++) {
			newBeans.add(NewsListDyncService.parseItem(itemList.getJSONObject(i)));
		}
		return newBeans;
	}

}
