/*
 * Sends GET or POST requests through one FinalHttp client and turns each reply into a single call
 * on the given InterfaceCallback, tagged with the caller's requestCode. Transport failures pass
 * straight through, while a reply is read as JSON, checked for a success flag, and only then
 * handed to parse, which subclasses override to build their result.
 */
package com.pritalor.cn.service;

import android.util.Log;

import com.pritalor.cn.internet.InterfaceCallback;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService{
	
	private FinalHttp finalHttp = null;

	public BaseService() {
		finalHttp = new FinalHttp();
	}
	public void requestGet(final int requestCode, AjaxParams params,
			final String url, final InterfaceCallback callback) {
		Log.d("tag", "request-->"+url+"?"+params.getParamString());
		finalHttp.get(url,params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.d("tag", "failed"+t);
				callback.onFailed(t, errorNo, strMsg, requestCode);
			}

			@Override
			public void onSuccess(Object t) {
				Log.d("tag", "onsuccess-->"+t);
				try {
					parseBase(t, callback, requestCode,url,params);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onFailed(e, -3, "数据错误", requestCode);
				}
			}
		
		});
	}

	public void requestPost(final int requestCode, AjaxParams params,
			final String url, final InterfaceCallback callback) {
		Log.d("tag", "request-->"+url+"?"+params.getParamString());
		finalHttp.post(url, params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.d("tag", "onFailure-->"+t);
				callback.onFailed(t, errorNo, strMsg, requestCode);
			}

			@Override
			public void onSuccess(Object t) {
				Log.d("tag", "onsuccess-->"+t);
				try {
					parseBase(t, callback, requestCode,url,params);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onFailed(e, -3, "数据错误", requestCode);
				}
			}
		});
	}
	/**
	 * A null reply gives -4 and a "success" of 1 gives onSuccess with parse(o). Otherwise the
	 * server's own codes pass on, e.g. {"success":0,"errcode":101,"errinfo":"x"} becomes
	 * onFailed(null, 101, "x", requestCode).
	 */
	protected void parseBase(Object o, InterfaceCallback callback, int requestCode) throws JSONException {
		if (o==null) {
			callback.onFailed(null, -4, "服务器出意外了", requestCode);
		}else {
			JSONObject jsonObject = new JSONObject(o.toString());
			if (jsonObject.getInt("success")==1) {
				// parse gets the raw reply, not jsonObject, so it reads the text again.
				callback.onSuccess(requestCode,parse(o));
			}else {
				int errcode = jsonObject.getInt("errcode");
				String msg = jsonObject.getString("errinfo");
				callback.onFailed(null, errcode, msg, requestCode);
			}
		}
	}
	/**
	 * Takes url and params but drops them and delegates.
	 */
	protected void parseBase(Object o, InterfaceCallback callback, int requestCode,String url,AjaxParams params) throws JSONException {
		parseBase(o, callback, requestCode);
	}
	/**
	 * The default result is the reply unchanged.
	 */
	public Object parse(Object o) throws JSONException {
		return o;
	}
}
