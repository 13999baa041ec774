/*
 * Stand-in for the afinal library's AjaxCallBack (not served by a registry): the answer of a
 * FinalHttp request, delivered on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public abstract void onSuccess(T t);

	/**
	 * @param errorNo the HTTP status of an error reply, or 0 when no reply came
	 */
	public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
