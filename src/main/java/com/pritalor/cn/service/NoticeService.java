/*
 * Turns a response whose data.list array holds notices into a List of NoticeBean, in array order.
 * Each element needs an integer noticeId plus content and createTime strings; a missing key throws
 * JSONException and aborts the whole list.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析通知列表
 * 
 */
public class NoticeService extends BaseService {

	@Override
	public Object parse(Object o) throws JSONException {
		JSONObject jSon = new JSONObject(o.toString());
		JSONObject data = jSon.getJSONObject("data");
		JSONArray array = data.getJSONArray("list");
		List<NoticeBean> list = new ArrayList<NoticeBean>();
		for(int i = 0;i<array.length();i++){
			list.add(parseItem(array.getJSONObject(i)));
		}
		return list;
	}
	
	private NoticeBean parseItem(JSONObject jSon)throws JSONException{
		NoticeBean noticeBean = new NoticeBean();
		noticeBean.setId(jSon.getInt("noticeId"));
		noticeBean.setContent(jSon.getString("content"));
		noticeBean.setCreatetime(jSon.getString("createTime"));
		return noticeBean;
	}

}
