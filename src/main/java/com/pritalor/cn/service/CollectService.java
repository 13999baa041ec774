/*
 * Turns a reply's data.itemList array into a List of NewBean in array order. Each item is expanded
 * with its image, video, extra image, related link and special character lists. Every field is
 * read with a throwing getter, so one missing or mistyped key in any item fails the whole reply
 * through BaseService's JSON error path instead of skipping that item.
 */
package com.pritalor.cn.service;

import com.pritalor.cn.bean.Content_Special_character;
import com.pritalor.cn.bean.ExtImage;
import com.pritalor.cn.bean.NewBean;
import com.pritalor.cn.bean.Related;
import com.pritalor.cn.bean.StdImg;
import com.pritalor.cn.bean.Video;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectService extends BaseService{

	/**
	 * An empty itemList yields an empty list, which still reaches onSuccess.
	 */
	public Object parse(Object o) throws JSONException {
		JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject("data");
		JSONArray itemlist = jsonObject.getJSONArray("itemList");
		List<NewBean> list = new ArrayList<NewBean>(); 
		for (int i = 0; i < itemlist.length(); i++) {
			list.add(parseItem(itemlist.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * Builds one NewBean. Only channelTitle is optional and is left unset when absent. Every other
	 * key and all five arrays must be present, though an array may be empty and then gives an
	 * empty list.
	 */
	private NewBean parseItem(JSONObject jsonObject) throws JSONException {
		NewBean newBean = new NewBean();
		newBean.setChannelId(jsonObject.getString("channelId"));
		newBean.setId(jsonObject.getString("id"));
		newBean.setTitle(jsonObject.getString("title"));
		newBean.setDescription(jsonObject.getString("description"));
		newBean.setCoverImg(jsonObject.getString("coverImg"));
		newBean.setIsOutsideLink(jsonObject.getInt("isOutsideLink"));
		newBean.setThumbnail(jsonObject.getString("thumbnail"));
		newBean.setSource(jsonObject.getString("source"));
		newBean.setTag(jsonObject.getString("tag"));
		if (jsonObject.has("channelTitle")) {
			newBean.setChannelTitle(jsonObject.getString("channelTitle"));
		}
		newBean.setPubDate(jsonObject.getString("pubDate"));
		newBean.setWeburl(jsonObject.getString("weburl"));
		// Each stdImage entry goes through parseStdImg, while the other arrays are parsed inline
		// below.
		JSONArray jsonImage = jsonObject.getJSONArray("stdImage");
		List<StdImg> listImg = new ArrayList<StdImg>();
		for (int i = 0; i < jsonImage.length(); i++) {
			listImg.add(parseStdImg(jsonImage.getJSONObject(i)));
		}
		newBean.setStdImgs(listImg);
		JSONArray jsonVideo = jsonObject.getJSONArray("video");
		List<Video> listVideo = new ArrayList<Video>();
		// Video entries keep server order, and video_seconds is kept as a string, not converted.
		for (int i = 0; i < jsonVideo.length(); i++) {
			JSONObject jsontemp = jsonVideo.getJSONObject(i);
			Video video = new Video();
			video.setPic(jsontemp.getString("pic"));
			video.setCaption(jsontemp.getString("caption"));
			video.setUrl(jsontemp.getString("url"));
			video.setVideo_seconds(jsontemp.getString("video_seconds"));
			listVideo.add(video);
		}
		newBean.setVideos(listVideo);
		JSONArray jsonExtImage = jsonObject.getJSONArray("extImage");
		List<ExtImage> listExtImage = new ArrayList<ExtImage>();
		for (int i = 0; i < jsonExtImage.length(); i++) {
			JSONObject jsontemp = jsonExtImage.getJSONObject(i);
			ExtImage extImage = new ExtImage();
			// Width and height must be numbers or numeric strings for getInt, otherwise the whole
			// item fails.
			extImage.setWidth(jsontemp.getInt("width"));
			extImage.setHeight(jsontemp.getInt("height"));
			extImage.setCaption(jsontemp.getString("caption"));
			extImage.setUrl(jsontemp.getString("url"));
			listExtImage.add(extImage);
		}
		newBean.setExtImages(listExtImage);
		JSONArray jsonRelated = jsonObject.getJSONArray("related");
		List<Related> listRelateds = new ArrayList<Related>();
		for (int i = 0; i < jsonRelated.length(); i++) {
			JSONObject jsonTemp = jsonRelated.getJSONObject(i);
			Related related = new Related();
			related.setTitle(jsonTemp.getString("title"));
			related.setRel_inside_newsid(jsonTemp.getString("rel_inside_newsid"));
			related.setUrl(jsonTemp.getString("url"));
			listRelateds.add(related);
		}
		newBean.setRelateds(listRelateds);
		JSONArray jsonArr = jsonObject.getJSONArray("content_special_character");
		List<Content_Special_character> list = new ArrayList<Content_Special_character>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonTemp = jsonArr.getJSONObject(i);
			Content_Special_character c = new Content_Special_character();
			c.setCharacter(jsonTemp.getString("character"));
			c.setSize(jsonTemp.getInt("size"));
			list.add(c);
		}
		newBean.setContent_special_character(list);
		newBean.setContent(jsonObject.getString("content"));
		return newBean;
	}
	/**
	 * Reads one stdImage entry; is_show_in_content is read with getInt, so it must be numeric.
	 */
	private StdImg parseStdImg(JSONObject jsonObject) throws JSONException {
		StdImg stdImg = new StdImg();
		stdImg.setPic(jsonObject.getString("pic"));
		stdImg.setCaption(jsonObject.getString("caption"));
		stdImg.setIs_show_in_content(jsonObject.getInt("is_show_in_content"));
		return stdImg;
	}
}
