package com.pritalor.cn.internet;

/**
 * Answer of a request service: the parsed bean, or an error code with its message.
 */
public interface InterfaceCallback {

	public void onSuccess(int requestCode, Object obj);

	public void onFailed(Throwable t, int errorNo, String strMsg, int requestCode);
}
