/*
 * Parses a news list response: each data.itemList entry becomes a NewBean, and the beans are
 * returned as a List in response order. parseItem is public and static, and MultiChannelService
 * calls it for its own lists. Unlike the detail parser, it requires and stores isVote.
 */
package com.pritalor.cn.service;

import android.util.Log;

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

/**
 * 访问新闻列表接口
 *
 */
public class NewsListDyncService extends BaseService {

	@Override
	public Object parse(Object t) throws JSONException {
		JSONObject json = new JSONObject(t.toString());
		JSONObject data = json.getJSONObject("data");
		JSONArray itemList = data.getJSONArray("itemList");
		List<NewBean> newBeans = new ArrayList<NewBean>();
		// One malformed item throws out of the loop, so the caller gets no partial list.
		for (int i = 0; i < itemList.length(); i++) {
			newBeans.add(parseItem(itemList.getJSONObject(i)));
		}
		return newBeans;
	}

	/**
	 * Each scalar field except channelTitle and each of the five arrays is mandatory; an item
	 * lacking any of them throws JSONException. The arrays may be empty and then produce empty
	 * lists.
	 */
	public static NewBean parseItem(JSONObject item) throws JSONException {
		NewBean newBean = new NewBean();

		// The log line already reads id, so an item without id fails here, before any setter runs.
		Log.d("tag", "parse----Id" + item.getString("id"));
		newBean.setId(item.getString("id"));
		newBean.setTitle(item.getString("title"));

		// Required here, so an item without isVote fails in the list parsers even though
		// NewsDetailService accepts it.
		newBean.setIsVote(item.getInt("isVote"));
		newBean.setDescription(item.getString("description"));
		newBean.setCoverImg(item.getString("coverImg"));
		newBean.setCoverImgCaption(item.getString("coverImgCaption"));
		newBean.setSupportCount(item.getInt("supportCount"));
		newBean.setOpposeCount(item.getInt("opposeCount"));
		newBean.setIsOutsideLink(item.getInt("isOutsideLink"));
		newBean.setThumbnail(item.getString("thumbnail"));
		newBean.setSource(item.getString("source"));
		newBean.setTag(item.getString("tag"));
		// channelTitle is the only optional field; when absent, the bean's value is left as
		// NewBean initialises it.
		if (item.has("channelTitle"))
			newBean.setChannelTitle(item.getString("channelTitle"));
		newBean.setPubDate(item.getString("pubDate"));
		newBean.setWeburl(item.getString("weburl"));

		// 图集-------------
		JSONArray stdImageItem = item.getJSONArray("stdImage");
		List<StdImg> stdImgs = new ArrayList<StdImg>();
		for (int i = 0; i < stdImageItem.length(); i++) {
			stdImgs.add(parseStdImg(stdImageItem.getJSONObject(i)));
		}
		newBean.setStdImgs(stdImgs);
		// 视屏---------
		JSONArray videoItem = item.getJSONArray("video");
		List<Video> videos = new ArrayList<Video>();
		for (int i = 0; i < videoItem.length(); i++) {
			JSONObject videoItem2 = videoItem.getJSONObject(i);
			Video video = new Video();
			video.setPic(videoItem2.getString("pic"));
			video.setCaption(videoItem2.getString("caption"));
			video.setVideo_seconds(videoItem2.getString("video_seconds"));
			video.setUrl(videoItem2.getString("url"));
			videos.add(video);
		}
		newBean.setVideos(videos);

		JSONArray extImageItem = item.getJSONArray("extImage");
		List<ExtImage> ExtImages = new ArrayList<ExtImage>();
		for (int i = 0; i < extImageItem.length(); i++) {
			JSONObject extImageItem2 = extImageItem.getJSONObject(i);
			ExtImage extImage = new ExtImage();
			extImage.setWidth(extImageItem2.getInt("width"));
			extImage.setHeight(extImageItem2.getInt("height"));
			extImage.setCaption(extImageItem2.getString("caption"));
			extImage.setUrl(extImageItem2.getString("url"));
			ExtImages.add(extImage);
		}
		newBean.setExtImages(ExtImages);

		// 相关---------------
		JSONArray relatedItem = item.getJSONArray("related");
		List<Related> relateds = new ArrayList<Related>();
		for (int i = 0; i < relatedItem.length(); i++) {

			// Logs the parent article's id and title once per related entry.
			Log.d("tag", "related--->" + newBean.getId() + newBean.getTitle());
			JSONObject object = relatedItem.getJSONObject(i);
			Related related = new Related();
			related.setTitle(object.getString("title"));
			related.setRel_inside_newsid(object.getString("rel_inside_newsid"));
			related.setUrl(object.getString("url"));
			relateds.add(related);
		}
		newBean.setRelateds(relateds);

		// 字体-----
		JSONArray content_special_character = item
				.getJSONArray("content_special_character");
		List<Content_Special_character> content_special_characters = new ArrayList<Content_Special_character>();
		for (int i = 0; i < content_special_character.length(); i++) {
			JSONObject content_special_characterItem = content_special_character
					.getJSONObject(i);
			Content_Special_character content_special_character_s = new Content_Special_character();
			content_special_character_s
					.setCharacter(content_special_characterItem
							.getString("character"));
			// Size is read as an int.
			content_special_character_s.setSize(content_special_characterItem
					.getInt("size"));
			content_special_characters.add(content_special_character_s);
		}
		newBean.setContent_special_character(content_special_characters);
		// Content is read last, so a missing content key discards an otherwise complete bean.
		newBean.setContent(item.getString("content"));
		return newBean;
	}

	/**
	 * Reads pic, caption and is_show_in_content, and fails if any is missing.
	 */
	private static StdImg parseStdImg(JSONObject json) throws JSONException {
		StdImg stdImg = new StdImg();
		stdImg.setPic(json.getString("pic"));
		stdImg.setCaption(json.getString("caption"));
		stdImg.setIs_show_in_content(json.getInt("is_show_in_content"));
		return stdImg;
	}

}
