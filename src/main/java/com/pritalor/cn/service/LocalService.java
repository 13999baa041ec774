/*
 * Reads cached JSON for a url on a background thread through StaticJsonHelper and parses it with
 * the inherited parseDetail. The outcome goes to the callback through a Handler, so the callback
 * runs on the handler's thread rather than the worker. Missing data reports -5, unparsable data
 * -3, and read errors -5.
 */
package com.pritalor.cn.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pritalor.cn.bean.HandlerCallBackBean;
import com.pritalor.cn.internet.InterfaceCallback;
import com.pritalor.cn.jsonfile.StaticJsonHelper;

import java.io.IOException;

import org.json.JSONException;

public class LocalService extends NewsListStaticService {

	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
	 * this service, and that thread needs one. msg.what carries requestCode, and arg1 picks the
	 * branch: 0 means failure, anything else success.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.arg1 == 0) {
				HandlerCallBackBean bean = (HandlerCallBackBean) msg.getData()
						.getSerializable("bean");
				bean.getCall().onFailed(null, -5, "无本地数据", msg.what);
			} else {
				HandlerCallBackBean bean = (HandlerCallBackBean) msg.getData()
						.getSerializable("bean");
				bean.getCall().onSuccess(msg.what, bean.getO());
			}
		};
	};

	public void readLocal(final Context context, final int requestCode,
			final String url, final InterfaceCallback callback) {
		new Thread() {
			public void run() {
				// obtainMessage makes this handler the target, so sendMessage below routes to
				// handleMessage.
				Message msg = handler.obtainMessage();
				msg.what = requestCode;
				try {
					HandlerCallBackBean bean = new HandlerCallBackBean();
					StaticJsonHelper helper = new StaticJsonHelper(context);
					String r = helper.readUrl(url);
					if (r == null) {
						Log.i("local","null----url:"+url);
						msg.arg1 = 0;
						bean.setO(null);
						bean.setCall(callback);
						Bundle b = new Bundle();
						b.putSerializable("bean", bean);
						msg.setData(b);
						handler.sendMessage(msg);
					} else {
						msg.arg1 = 1;
						bean.setO(parseDetail(r));
						bean.setCall(callback);
						Bundle b = new Bundle();
						b.putSerializable("bean", bean);
						msg.setData(b);
						handler.sendMessage(msg);
					}
				} catch (final JSONException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							callback.onFailed(e, -3, "", requestCode);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						public void run() {
							callback.onFailed(e, -5, "文件写入失败", requestCode);
						}
					});
					e.printStackTrace();
				}
			};
		}.start();

	}
}
