/*
 * Parses the main configuration response and caches it. A successful GET first hands the start-up
 * and banner ad data to the caller as an AdBean. It then compares each channel's last-news date
 * with the copy already cached for the same URL, stores one flag per matched channel in
 * preferences, and writes the new response to the cache. requestGet records the URL that parseBase
 * and saveUpdateInfor use as the cache key, and the Context given to the constructor is what cache
 * and preference access rely on. readLocal turns a cached copy back into MainChannels without a
 * network call.
 */
package com.pritalor.cn.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.pritalor.cn.bean.AdBean;
import com.pritalor.cn.bean.MainChannels;
import com.pritalor.cn.bean.PocketBean;
import com.pritalor.cn.bean.UpdateBean;
import com.pritalor.cn.bean.WebChannels;
import com.pritalor.cn.internet.InterfaceCallback;
import com.pritalor.cn.jsonfile.StaticJsonHelper;
import com.pritalor.cn.utils.BjUtils;
import com.pritalor.cn.utils.SpHelper;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主接口
 *
 */
public class MainChannelService extends BaseService {

	WebChannels channelLists = new WebChannels();
	List<WebChannels.Channel> channelList1 = new ArrayList<WebChannels.Channel>();
	private Context context;
	/**
	 * Holds the URL of the most recent requestGet on this instance; it is the cache key for both
	 * the read of the old copy and the write of the new one.
	 */
	private String url;

	/**
	 * Leaves context null, in which case write returns without caching anything.
	 */
	public MainChannelService() {
		super();
	}

	public MainChannelService(Context context) {
		super();
		this.context = context;

	}

	@Override
	public void requestGet(int requestCode, AjaxParams params, String url,
			InterfaceCallback callback) {
		// Stored before the request is sent so that parseBase, which runs on the response, can
		// find the key.
		this.url = url;
		super.requestGet(requestCode, params, url, callback);
	}

	@Override
	protected void parseBase(Object t, InterfaceCallback callback,
			int requestCode) throws JSONException {

		Log.d("tag", "main--channel-->" + url);
		// The caller is notified before any caching. A JSONException from parseAdd propagates, so
		// nothing is saved; one from saveUpdateInfor also propagates, but only after the callback
		// has already fired, because the catch below handles IOException only.
		callback.onSuccess(requestCode, parseAdd(t));

		try {
			// Must run before write, since it loads the previous cached copy under the same url
			// key; swapping the two would compare the new response with itself.
			saveUpdateInfor(t);
			write(url, t, context);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds MainChannels from six top-level sections: config, channel, api, aboutUs, customMenu
	 * and discloseAddr. Every value is read with getString, getJSONObject or getJSONArray, so any
	 * missing key throws JSONException and no partial result is returned. The return type is
	 * Object, and callers cast it.
	 */
	private Object parseMainChannels(Object result) throws JSONException {
		MainChannels maChannels = new MainChannels();

		// 解析初始json
		JSONObject json = new JSONObject(result.toString());
		// 第一大节 config
		JSONObject configJSONObject = json.getJSONObject("config");
		// 获取版本信息
		JSONObject android_version = configJSONObject.getJSONObject("android");
		maChannels.setConfigVersionText(android_version
				.getString("appVersionText"));
		maChannels.setConfigVersion(android_version.getString("appVersion"));
		maChannels.setConfigAppUrl(android_version.getString("appLinkUrl"));
		maChannels.setConfigUpdateInfor(android_version
				.getString("appUpgradeInfo"));

		// 第二大节 channel--channels_News
		JSONObject channel = json.getJSONObject("channel");
		maChannels.setChannelsLastUpdate(channel.getString("lastUpdate"));
		JSONArray channelList = channel.getJSONArray("channelList");
		List<PocketBean> pockets = new ArrayList<PocketBean>();
		PocketBean pocketBean;
		// Channels keep the response order, and saveUpdateInfor relies on this because it compares
		// old and new lists by position.
		for (int i = 0; i < channelList.length(); i++) {
			pocketBean = parseChannel(channelList.getJSONObject(i));
			pockets.add(pocketBean);
		}
		maChannels.setChannels(pockets);
		// 第三大节 API
		JSONObject api = json.getJSONObject("api");
		parseApi(api, maChannels);
		// 第四大节 关于我们
		JSONObject aboutUs = json.getJSONObject("aboutUs");
		maChannels.setAboutUslastUpdate(aboutUs.getString("lastUpdate"));
		maChannels.setAboutUsemail(aboutUs.getString("email"));
		maChannels.setAboutUsurl(aboutUs.getString("url"));
		// 第五大节 自定义菜单
		JSONObject customMenu = json.getJSONObject("customMenu");
		String menu_lastUpdate = customMenu.getString("lastUpdate");
		JSONArray menu = customMenu.getJSONArray("menu");
		for (int i = 0; i < menu.length(); i++) {
			parseMenu(menu.getJSONObject(i));
		}

		// 第六大节 报料中心 添加信息
		JSONObject discloseAddr = json.getJSONObject("discloseAddr");
		JSONArray telephone = discloseAddr.getJSONArray("telephone");
		// parsePhone is reused for both the telephone and the email arrays, turning each into a
		// String array.
		maChannels.setAddTelephone(parsePhone(telephone));
		JSONArray email = discloseAddr.getJSONArray("email");
		maChannels.setEmails(parsePhone(email));

		return maChannels;
	}

	/**
	 * Reads the start-up picture, the update information and the page and list ad bars; the start
	 * picture URL is taken from the key "1080,1920". The update block is parsed from the raw input
	 * again in parseUpdate rather than from the json object built here.
	 */
	private AdBean parseAdd(Object t) throws JSONException {
		AdBean ad = new AdBean();
		JSONObject json = new JSONObject(t.toString());
		// 启动广告
		JSONObject startPic = json.getJSONObject("startPic");
		ad.setOther(startPic.getString("lastUpdate"));
		ad.setPic(startPic.getString("1080,1920"));
		ad.setUrl(startPic.getString("web_url"));
		ad.setAd_time(startPic.getString("ad_time"));
		// 更新消息
		UpdateBean update = parseUpdate(t);
		ad.update = update;
		// 广告bar
		JSONObject ad_temp = json.getJSONObject("ad");
		JSONObject pageAdt = ad_temp.getJSONObject("pageAd");
		ad.setPageAdLink(pageAdt.getString("link"));
		ad.setPageAdImgUrl(pageAdt.getString("img_url"));
		ad.setPageAdEndTime(pageAdt.getString("end_time"));
		JSONObject listAdt = ad_temp.getJSONObject("listAd");
		ad.setListAdLink(listAdt.getString("link"));
		ad.setListAdImgUrl(listAdt.getString("img_url"));
		ad.setListAdEndTime(listAdt.getString("end_time"));
		Log.d("tag", "parse--add-->" + startPic);
		return ad;
	}

	private UpdateBean parseUpdate(Object t) throws JSONException {
		UpdateBean update = new UpdateBean();
		JSONObject json = new JSONObject(t.toString());
		// 获取版本信息
		JSONObject android_version = json.getJSONObject("config")
				.getJSONObject("android");
		update.setVersionText(android_version.getString("appVersionText"));
		update.setVersionCode(android_version.getString("appVersion"));
		update.setUpdateUrl(android_version.getString("appLinkUrl"));
		update.setTextInfor(android_version.getString("appUpgradeInfo"));
		return update;
	}

	// 解析频道
	private PocketBean parseChannel(JSONObject j) throws JSONException {
		PocketBean pocketBean = new PocketBean();
		pocketBean.setId(j.getInt("id"));
		pocketBean.setName(j.getString("name"));
		pocketBean.setUrl(j.getString("url"));
		pocketBean.setLogo(j.getString("logo"));
		pocketBean.setDescription(j.getString("description"));
		pocketBean.setWeixin_code(j.getString("weixin_code"));
		pocketBean.setLastUPdateNews(j.getString("lastUpdateNews"));
		return pocketBean;
	}

	// 解析api
	private void parseApi(JSONObject api, MainChannels maChannels)
			throws JSONException {
		// 第三大节 API
		maChannels.setApiLastUpdate(api.getString("lastUpdate"));
		maChannels.setApiUserTrackSendApi(api.getString("userTrackSendApi"));
		maChannels.setApichkUserVerifycode(api.getString("chkUserVerifycode"));
		maChannels.setApifindUserPassword(api.getString("findUserPassword"));
		maChannels.setApigetFavoriteChannelList(api
				.getString("getFavoriteChannelList"));
		maChannels.setApigetFavoriteNewsList(api
				.getString("getFavoriteNewsList"));
		maChannels.setApigetNewsInfo(api.getString("getNewsInfo"));
		maChannels.setApigetNewsList(api.getString("getNewsList"));
		maChannels.setApigetNewsVote(api.getString("getNewsVote"));
		maChannels.setApigetNoticeList(api.getString("getNoticeList"));
		maChannels.setApigetTraceNewsBykeywords(api
				.getString("getTraceNewsBykeywords"));
		maChannels.setApigetNewsListMultiChannel(api
				.getString("getNewsListMultiChannel"));
		maChannels.setApigetUserVerifycode(api.getString("getUserVerifycode"));
		maChannels.setApisetDiscloseLog(api.getString("setDiscloseLog"));
		maChannels.setApisetFavoriteChannel(api.getString("setFavoriteChannel"));
		maChannels.setApisetFavoriteNews(api.getString("setFavoriteNews"));
		maChannels.setApisetNewsVote(api.getString("setNewsVote"));
		maChannels.setApisetUserInfo(api.getString("setUserInfo"));
		maChannels.setApisetUserLogourl(api.getString("setUserLogourl"));
		maChannels.setApisetUserPassword(api.getString("setUserPassword"));
		maChannels.setApiuserLogin(api.getString("userLogin"));
		maChannels.setApiuserRegister(api.getString("userRegister"));
		maChannels.setApipushRegDevice(api.getString("pushRegDevice"));

	}

	// 解析自定义菜单
	private void parseMenu(JSONObject menu) throws JSONException {
		String menu_name = menu.getString("name");
		String menu_url = menu.getString("url");
	}

	// 返回电话
	private String[] parsePhone(JSONArray j) throws JSONException {
		// The array is sized to the JSON array, so an empty JSON array gives a zero-length result.
		String temp[] = new String[j.length()];
		for (int i = 0; i < j.length(); i++) {
			temp[i] = j.getString(i);
		}
		return temp;
	}

	/**
	 * Returns null when nothing is cached for the url, or when reading or parsing fails, because
	 * both exceptions are only printed.
	 */
	public Object readLocal(Context context, int requestCode, String url,
			InterfaceCallback callback) {
		String str = null;
		Object o = null;
		StaticJsonHelper staticJsonHelper = new StaticJsonHelper(context);
		try {
			// The timing is only printed and does not affect the result.
			Long start = System.currentTimeMillis();
			System.out.println("channel--read->" + start);
			str = staticJsonHelper.readUrl(url);
			System.out.println("channel--read-end>"
					+ (System.currentTimeMillis() - start));
			if (null != str) {
				o = parseMainChannels(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * The cache file name is derived from the URL through urlToName, so the same URL always maps
	 * to the same file that readLocal reads.
	 */
	private void write(String key, Object value, Context c) throws IOException {
		if (c == null || key == null) {
			return;
		}
		StaticJsonHelper staticJsonHelper = new StaticJsonHelper(c);
		staticJsonHelper.createAndWrite(staticJsonHelper.urlToName(key), value);
		staticJsonHelper = null;
	}

	@SuppressLint("UseSparseArrays")
	private void saveUpdateInfor(Object object) throws JSONException {
		// On the first run there is no cached copy, so the method returns without touching
		// preferences.
		MainChannels newChannels = (MainChannels) parseMainChannels(object);
		MainChannels oldChannels = (MainChannels) readLocal(context, 0, url,
				null);
		if (null == oldChannels) {
			return;
		}
		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
		List<PocketBean> nlist = newChannels.getChannels();
		List<PocketBean> olist = oldChannels.getChannels();
		// Matching is by position, not by id lookup. For example, with new ids [5, 7, 9] and old
		// ids [5, 8], index 0 matches and 5 is compared; 7 and 8 differ, so index 1 is skipped;
		// and index 2 is beyond the old list. The map ends up holding only id 5.
		for (int i = 0; i < nlist.size(); i++) {
			int id = nlist.get(i).getId();
			if (olist.size() > i) {
				if (olist.get(i).getId() == id) {
					boolean u = BjUtils.parseUpdateDate(nlist.get(i)
							.getLastUPdateNews(), olist.get(i)
							.getLastUPdateNews());
					Log.d("tag", "save--->--result" + u);
					// A newer date stores 0 (updated), any other 1. Unmatched ids are absent
					// from the map.
					map.put(id, u ? 0 : 1);
				}
			}
		}
		// The map is saved even when no channel matched, in which case it is empty.
		SpHelper sp = new SpHelper(context);
		sp.setChannelsUpdate(map);
		map = null;
		nlist = null;
		olist = null;
	}

}
