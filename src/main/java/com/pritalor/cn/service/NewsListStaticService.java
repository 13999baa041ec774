/*
 * Parses a news-list JSON payload into a ResultNews of ad and news beans on a worker thread, then
 * passes the result or a failure back through a Handler to the InterfaceCallback. Network
 * responses (parseBase) and cached files (readLocal) both go through threadParse, which calls
 * parseDetail, which uses parseAdItem, parseItem and parseStdImg for each array element. After a
 * successful parse, the raw payload is written to a cache file named from the URL when the
 * callback is also a Context. Results travel in a HandlerCallBackBean under the Bundle key "bean",
 * and the message's arg1 selects the outcome.
 */
package com.pritalor.cn.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pritalor.cn.bean.AdBean;
import com.pritalor.cn.bean.Content_Special_character;
import com.pritalor.cn.bean.ExtImage;
import com.pritalor.cn.bean.HandlerCallBackBean;
import com.pritalor.cn.bean.LocalChannels;
import com.pritalor.cn.bean.NewBean;
import com.pritalor.cn.bean.Related;
import com.pritalor.cn.bean.ResultNews;
import com.pritalor.cn.bean.StdImg;
import com.pritalor.cn.bean.Video;
import com.pritalor.cn.internet.InterfaceCallback;
import com.pritalor.cn.jsonfile.StaticJsonHelper;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListStaticService extends BaseService {
	
	 LocalChannels channelLists = new LocalChannels();
	 List<LocalChannels.Channel> channelList1 = new ArrayList<LocalChannels.Channel>();
	 LocalChannels.Channel channel1 = new LocalChannels.Channel();
	 
	 /**
	  * Delivers outcomes on the looper of the thread that created this service, not on the parsing
	  * thread; msg.what carries the request code back. arg1 1 passes the parsed object to
	  * onSuccess, while 2 (JSON error) and 3 (cache write error) both reach onFailed with code -3
	  * and an empty message.
	  */
	 @SuppressLint("HandlerLeak")
	 Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.arg1 == 1){//请求正常
				HandlerCallBackBean bean = (HandlerCallBackBean)msg.getData().getSerializable("bean");
				bean.getCall().onSuccess(msg.what, bean.getO());
			}else if(msg.arg1 == 2){//json解析出错
				HandlerCallBackBean bean = (HandlerCallBackBean)msg.getData().getSerializable("bean");
				bean.getCall().onFailed(null, -3, "", msg.what);
			}else if(msg.arg1 == 3){//IO错误
				HandlerCallBackBean bean = (HandlerCallBackBean)msg.getData().getSerializable("bean");
				bean.getCall().onFailed(null, -3, "", msg.what);
			}
		};
	};
	
	/**
	 * Returns at once and does the work on a new thread; url only names the cache file and params
	 * is not read. The success message is sent before the cache write, so the callback may already
	 * be running while the file is written.
	 */
	public void threadParse(final Object o, final InterfaceCallback callBack, final int requestCode,final String url,final AjaxParams params) {
		new Thread(){
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = requestCode;
				try {
					msg.arg1 = 1;
					HandlerCallBackBean bean = new HandlerCallBackBean();
					bean.setCall(callBack);
					// If parseDetail throws, nothing has been sent yet, so the catch below reuses
					// this same msg with arg1 set to 2.
					bean.setO(parseDetail(o));
					Bundle bd = new Bundle();
					bd.putSerializable("bean", bean);
					msg.setData(bd);
					handler.sendMessage(msg);
					
					  // Only a callback that is a Context gets its payload cached, because
					  // StaticJsonHelper is built from a Context; the raw input o is written, not
					  // the parsed result.
					  if(callBack instanceof Context){
						 	Context context=(Context)callBack;
						  	StaticJsonHelper jsonhelper=new StaticJsonHelper(context);
						  	jsonhelper.createAndWrite(jsonhelper.urlToName(url), o);
						  	Log.d("tag","callll--end");
					  	} 
				} catch (JSONException e) {
					e.printStackTrace();
					// This bean carries only the callback, which is all the handler's arg1 2
					// branch reads.
					msg.arg1 = 2;
					HandlerCallBackBean bean = new HandlerCallBackBean();
					bean.setCall(callBack);
					Bundle bd = new Bundle();
					bd.putSerializable("bean", bean);
					msg.setData(bd);
					handler.sendMessage(msg);
				} catch (IOException e) {
					// Only the cache write throws this, after msg was sent: report it in a new message.
					msg = handler.obtainMessage(requestCode, 3, 0);
					HandlerCallBackBean bean = new HandlerCallBackBean();
					bean.setCall(callBack);
					Bundle bd = new Bundle();
					bd.putSerializable("bean", bean);
					msg.setData(bd);
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Parsing happens asynchronously; the callback fires later through the handler, not before
	 * this returns.
	 */
	@Override
	protected void parseBase(Object o, InterfaceCallback callBack, int requestCode,String url,AjaxParams params) throws JSONException {
		threadParse(o, callBack, requestCode,url,params);
	}

	/**
	 * Any bad ad or item aborts the whole parse, since each element's JSONException propagates out
	 * unchanged.
	 */
	protected Object parseDetail(Object o) throws JSONException {
		long start=System.currentTimeMillis();
		Log.i("time", "news-->" + start);
		
		JSONObject jsonObject = new JSONObject(o.toString());
		// These three results are discarded; the calls only make the parse fail when channelId,
		// title or pubDate is absent.
		jsonObject.getString("channelId");
		jsonObject.getString("title");
		jsonObject.getString("pubDate");
		
		JSONArray ads = jsonObject.getJSONArray("adIntro");
		List<AdBean> adBeans = new ArrayList<AdBean>();
		for(int i = 0;i<ads.length();i++){
			adBeans.add(parseAdItem(ads.getJSONObject(i)));
		}
		JSONArray array = jsonObject.getJSONArray("itemList");
		List<NewBean> newBeans = new ArrayList<NewBean>();
		for(int i = 0;i<array.length();i++){
			newBeans.add(parseItem(array.getJSONObject(i)));
		}
		
		long end=System.currentTimeMillis();
		Log.i("time", "news--end>"+(end-start));
		ResultNews rs = new ResultNews();
		rs.setAds(adBeans);
		rs.setNews(newBeans);
		
		return rs;
	}
	
	/**
	 * id, pic and url are required; pic_v4 and caption are set only when present.
	 */
	private AdBean parseAdItem(JSONObject jsonObject) throws JSONException{
		AdBean adb = new AdBean();
		adb.setId(jsonObject.getString("id"));
		adb.setPic(jsonObject.getString("pic"));
		adb.setUrl(jsonObject.getString("url"));
		if(jsonObject.has("pic_v4")){
			adb.setPic_v4(jsonObject.getString("pic_v4"));
		}
		Log.d("tag","json--ads-->"+adb.getPic_v4());
		
		if(jsonObject.has("caption")){
			adb.setCaption(jsonObject.getString("caption"));
		}
		return adb;
	}
	
	/**
	 * Fields guarded by has() are optional. The other strings and the five arrays stdImage, video,
	 * extImage, related and content_special_character must all exist, even if empty, or the whole
	 * list fails.
	 */
	private NewBean parseItem(JSONObject jsonObject) throws JSONException {
		NewBean newBean = new NewBean();
		System.out.println(jsonObject.toString()+"QQQQQQQQ");
		newBean.setId(jsonObject.getString("id"));
		newBean.setTitle(jsonObject.getString("title"));
		newBean.setDescription(jsonObject.getString("description"));
		if(jsonObject.has("isVote")){
			newBean.setIsVote(jsonObject.getInt("isVote"));
		}
		if(jsonObject.has("coverImg")){
			newBean.setCoverImg(jsonObject.getString("coverImg"));
		}
		if(jsonObject.has("coverImgCaption")){
			newBean.setCoverImgCaption(jsonObject.getString("coverImgCaption"));
		}
		if(jsonObject.has("supportCount")){
			newBean.setSupportCount(jsonObject.getInt("supportCount"));
		}
		
		if(jsonObject.has("opposeCount")){
			newBean.setOpposeCount(jsonObject.getInt("opposeCount"));
		}
		
		if(jsonObject.has("isOutsideLink")){
			newBean.setIsOutsideLink(jsonObject.getInt("isOutsideLink"));
		}
		
		if(jsonObject.has("channelTitle")){
			newBean.setChannelTitle(jsonObject.getString("channelTitle"));
		}
		newBean.setThumbnail(jsonObject.getString("thumbnail"));
		newBean.setSource(jsonObject.getString("source"));
		newBean.setTag(jsonObject.getString("tag"));
		newBean.setPubDate(jsonObject.getString("pubDate"));
		newBean.setWeburl(jsonObject.getString("weburl"));
		JSONArray array = jsonObject.getJSONArray("stdImage");
		List<StdImg> imgs = new ArrayList<StdImg>();
		for(int i = 0;i<array.length();i++){
			imgs.add(parseStdImg(array.getJSONObject(i)));
		}
		newBean.setStdImgs(imgs);
		
		JSONArray videos=jsonObject.getJSONArray("video");
		List<Video> videoarr=new ArrayList<Video>();
		for(int i=0;i<videos.length();i++){
			JSONObject videojson=videos.getJSONObject(i);
			Video video=new Video();
			video.setPic(videojson.getString("pic"));
			video.setCaption(videojson.getString("caption"));
			video.setUrl(videojson.getString("url"));
			
			//视频秒数格式化为 mm:ss
			if(videojson.has("video_seconds")){
							
				// A missing or empty value, or the literal text "null", gives "00:00"; otherwise
				// the value must be a whole number of seconds.
				if(videojson.getString("video_seconds")!=null&&!videojson.getString("video_seconds").equals("")&&videojson.getString("video_seconds").toString()!=null&&!"null".equals(videojson.getString("video_seconds"))){
				
					// sec holds value/60 (whole minutes) and min holds value%60 (leftover
					// seconds). For "125", 125/60 = 2 and 125%60 = 5, which gives "02:05". Only
					// one-digit parts are padded, so 6000 gives "100:00".
					int sec=Integer.valueOf(videojson.getString("video_seconds"))/60;
					int min=Integer.valueOf(videojson.getString("video_seconds"))%60;
				
					String a=null;
					String b=null;
				if(String.valueOf(sec).length()==1){
					a="0"+sec;
				}else{
					a=sec+"";
				}
				if(String.valueOf(min).length()==1){
					b="0"+min;
				}else{
					b=min+"";
				}
					video.setVideo_seconds(a+":"+b);
				}else{
					video.setVideo_seconds("00:00");
				}
			}else{
				video.setVideo_seconds("00:00");
			}
			videoarr.add(video);
		}
		newBean.setVideos(videoarr);
			
		
		JSONArray exts=jsonObject.getJSONArray("extImage");
		List<ExtImage> extarr=new ArrayList<ExtImage>();
		for(int i=0;i<exts.length();i++){
			JSONObject extjson=exts.getJSONObject(i);
			ExtImage ext=new ExtImage();
			ext.setWidth(extjson.getInt("width"));
			ext.setHeight(extjson.getInt("height"));
			ext.setCaption(extjson.getString("caption"));
			ext.setUrl(extjson.getString("url"));
			
			extarr.add(ext);
		}
		newBean.setExtImages(extarr);
		
		JSONArray related=jsonObject.getJSONArray("related");
		List<Related> relatedarr=new ArrayList<Related>();
		for(int i=0;i<related.length();i++){
			JSONObject relatedjson=related.getJSONObject(i);
			Related related2=new Related();
			related2.setTitle(relatedjson.getString("title"));
			// Only rel_inside_newsid may be absent; title and url are required.
			if(relatedjson.has("rel_inside_newsid")){
				related2.setRel_inside_newsid(relatedjson.getString("rel_inside_newsid"));
			}
			related2.setUrl(relatedjson.getString("url"));
			
			relatedarr.add(related2);
		}
		newBean.setRelateds(relatedarr);
		
		JSONArray con=jsonObject.getJSONArray("content_special_character");
		List<Content_Special_character> conarr=new ArrayList<Content_Special_character>();
		for(int i=0;i<con.length();i++){
			JSONObject conjson=con.getJSONObject(i);
			Content_Special_character csc=new Content_Special_character();
			csc.setCharacter(conjson.getString("character"));
			csc.setSize(conjson.getInt("size"));
			conarr.add(csc);
		}
		newBean.setContent_special_character(conarr);
		
		
		newBean.setContent(jsonObject.getString("content"));

		return newBean;
	}
	
	
	private StdImg parseStdImg(JSONObject jsonObject) throws JSONException{
		StdImg img = new StdImg();
		img.setPic(jsonObject.getString("pic"));
		img.setCaption(jsonObject.getString("caption"));
		img.setIs_show_in_content(jsonObject.getInt("is_show_in_content"));
		return img;
	}
	
	
	
	/**
	 * Loads the cached payload for url and parses it the same threaded way as a network response.
	 * A null read reports code 0 at once on the calling thread, while a parse failure reports -3
	 * later through the handler. Because threadParse caches after a success, a Context callback
	 * makes the file just read be written again.
	 */
	public void readLocal(final Context context,final int requestCode,final String url,final InterfaceCallback callBack){
		
		 StaticJsonHelper jsonhelper=new StaticJsonHelper(context);
		 try {
		
		// A read that throws is reported like a missing file, as code 0.
		Long start=System.currentTimeMillis();
		 System.out.println("channel--read->"+start);

		String json=jsonhelper.readUrl(url);
		 if(json==null){
			 callBack.onFailed(null, 0, "读取失败", requestCode);
		 }else{
			 //解析
			 threadParse(json, callBack, requestCode, url, null);
		 }
			
		 }catch(Exception e){
			 callBack.onFailed(e, 0, "读取失败", requestCode);
		 }
		
	}

}
