/*
 * Wraps one private SharedPreferences file named "pritalor_" with typed getters and setters for
 * login data, display settings, channel click counts, notification state and channel update flags.
 * Every write opens its own editor and calls commit, so each value is saved synchronously before
 * the method returns. Missing strings read as null and missing ints as 0, and several checks such
 * as isLogin and isChannelsUpdate depend on that 0 default.
 */
package com.pritalor.cn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.pritalor.cn.bean.UserBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * sharepreference 帮助类
 * 
 * 
 */
public class SpHelper {
	private SharedPreferences sp = null;

	/**
	 * All instances built from the same application share this file, so a value written through
	 * one instance is visible through another.
	 */
	public SpHelper(Context context) {
		sp = context.getSharedPreferences("pritalor_", Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		SharedPreferences.Editor e = sp.edit();
		e.putString(key, value);
		e.commit();
	}

	public void put(String key, int value) {
		SharedPreferences.Editor e = sp.edit();
		e.putInt(key, value);
		e.commit();
	}

	public String get(String key) {
		return sp.getString(key, null);
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	/*************************************** 登陆方法 *****************************************************/
	/**
	 * 获取登录数据
	 * 
	 * @return true 登陆成功
	 * @return false 未登录
	 */
	public boolean isLogin() {
		// A stored uid of 0 cannot be told apart from no uid at all, so both count as logged out.
		return getInt("uid") != 0;
	}

	/**
	 * 获取用户ID
	 * 
	 * @return uid 用户登录ID
	 */
	public int getUId() {
		return getInt("uid");
	}

	/**
	 * 将用户识别码写入到sp中
	 * 
	 * @param value
	 *            用户识别码
	 */
	public void putUserSign(String value) {
		put("UserSign", value);
	}

	/**
	 * 获取用户识别码
	 * 
	 * @return
	 */
	public String getUserSign() {
		return get("UserSign");
	}

	/**
	 * 保存字符串集合
	 * 
	 * @param key
	 * @param set
	 *            要保存的Set集合
	 * 
	 */
	@SuppressLint("NewApi")
	public void putSet(String key, Set<String> set) {
		SharedPreferences.Editor e = sp.edit();
		e.putStringSet(key, set);
		e.commit();
	}

	/**
	 * 
	 * @param key
	 * @return 返回保存的set，不存在时返回空集合
	 */
	@SuppressLint("NewApi")
	public Set<String> getSet(String key) {
		return sp.getStringSet(key, new HashSet<String>());
	}

	/**
	 * 将用户信息保存到sp中
	 * 
	 * @param u
	 *            用户实体类
	 */
	public void putUser(UserBean u) {
		SharedPreferences.Editor e = sp.edit();
		e.putInt("uid", u.getId());
		e.putString("nickname", u.getNickName());
		e.putString("UserSign", u.getUserSign());
		e.putString("logoUrl", u.getLogoUrl());
		e.putInt("sex", u.getSex());
		e.putInt("isPush", u.getIsPush());
		e.putInt("isWifiImg", u.getIsWifiImg());
		e.putString("registerDate", u.getRegistDate());
		e.putString("loginDate", u.getLoginDate());
		e.commit();
	}

	/**
	 * 获取用户信息
	 * 
	 * @return 放回用户信息实体类
	 */
	public UserBean getUser() {
		UserBean u = new UserBean();
		u.setUserSign(sp.getString("UserSign", null));
		u.setLogoUrl(sp.getString("logoUrl", null));
		u.setNickName(sp.getString("nickname", null));
		u.setId(sp.getInt("uid", 0));
		u.setSex(sp.getInt("sex", 0));
		u.setIsPush(sp.getInt("isPush", 0));
		u.setIsWifiImg(sp.getInt("isWifiImg", 0));
		return u;
	}

	public void exit() {

	}

	/*********************************** 用户设置页面 *************************************************/

	/**
	 * 设置有无图模式
	 * 
	 * @param value
	 *            用户是否改变无图模式
	 */
	public void setInternetImg(boolean value) {
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean("img", value);
		e.commit();
	}

	/**
	 * Defaults to true, so images are on until setInternetImg(false) is saved.
	 */
	public boolean IsInternetImg() {
		return sp.getBoolean("img", true);
	}

	/**
	 * 用户在任一栏目下的点击数+1
	 * 
	 * @param id
	 *            栏目点击数++
	 */
	public void addPocketClick(int id) {
		// Reads then rewrites the counter under "ch" plus the id, e.g. id 5 with "ch5" at 3
		// becomes 4; an unseen id starts from 0.
		put("ch" + id, getInt("ch" + id) + 1);
	}

	/**
	 * 获取点击数最多的频道
	 * 
	 * @return result 用户点击次数最多的频道ID
	 */
	public int getMaxClickChannel() {
		Set<String> set = getSet("channel");
		Iterator<String> i = set.iterator();
		int temp = 0;
		// 0 when no channel has a click yet.
		String result = "0";
		while (i.hasNext()) {
			String next = i.next();
			// Strict less-than means a count must beat the best so far, so a tie keeps whichever
			// id the set yields first.
			if (temp < getInt("ch" + next)) {
				temp = getInt("ch" + next);
				result = next;
			}
		}
		// Throws NumberFormatException if a set entry is not an integer string.
		return Integer.parseInt(result);
	}

	/**
	 * 设置推送模式
	 * 
	 * @param statu
	 *            0关闭 1 仅wifi 2 总是提醒
	 * 
	 * 
	 */
	public void setNotification(int statu) {
		put("nofifies", statu);
	}

	/**
	 * 获取推送模式
	 * 
	 * @return 返回推送模式 0关闭 1 仅wifi 2 总是提醒
	 */
	public int getNotify() {
		return getInt("nofifies");
	}

	/**
	 * 保存已读的后台推送消息，避免重复通知
	 * 
	 * @param nid
	 *            推送消息ID
	 */
	public boolean setReadedNotify(String nid) {
		// 复制后写回，SharedPreferences 返回的集合不能直接修改
		Set<String> set = new HashSet<String>(getSet("notifySet"));
		// True when nid was new, false when it was already recorded; the set is written back
		// either way.
		boolean added = set.add(nid);
		putSet("notifySet", set);
		return added;
	}

	/**
	 * 获取已阅读推送消息id
	 * 
	 * @return
	 */
	public Set<String> getReadedNotify() {
		return getSet("notifySet");
	}

	/**
	 * 设置栏目当前状态，用物栏目更新
	 * 
	 * @param map
	 *            栏目ID与状态的集合
	 */
	public void setChannelsUpdate(HashMap<Integer, Integer> map) {
		// Each entry is stored with its id as a bare numeric key, so these keys share the file
		// with the named keys.
		Iterator<Map.Entry<Integer, Integer>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Integer> entry = iter.next();
			int key = entry.getKey();
			int val = entry.getValue();
			setdateChannel(key, val);
		}
	}

	public boolean isChannelsUpdate(int id) {
		// True when the flag is 0 or was never set; e.g. after setdateChannel(3, 1) this returns
		// false for id 3.
		return getInt(id + "") == 0;
	}

	public void setdateChannel(int id, int flag) {
		put(id + "", flag);
	}

}
