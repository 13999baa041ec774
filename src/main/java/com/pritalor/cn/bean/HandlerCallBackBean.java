/*
 * Couples a callback with the result object meant for it, so one value carries both. Nothing here
 * calls the callback; a receiver must read getCall() and pass it getO().
 */
package com.pritalor.cn.bean;

import com.pritalor.cn.internet.InterfaceCallback;

import java.io.Serializable;

/**
 * 解析线程交给 Handler 的回调与结果
 */
public class HandlerCallBackBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private InterfaceCallback call;
	private Object o;

	public InterfaceCallback getCall() {
		return call;
	}

	public void setCall(InterfaceCallback call) {
		this.call = call;
	}

	public Object getO() {
		return o;
	}

	public void setO(Object o) {
		this.o = o;
	}
}
