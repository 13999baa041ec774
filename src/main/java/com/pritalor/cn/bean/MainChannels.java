/*
 * Plain holder for one large configuration record: about-us details, picture settings, page and
 * list ad settings, a long run of API endpoint strings, app version and SMS settings, contact
 * arrays and a PocketBean list. Every accessor stores or returns its field as is, with no parsing,
 * validation or copying. Several groups match fields of MainConfig (under a config prefix) and of
 * AdBean (the pageAd and listAd fields), but nothing in this class links to or converts into those
 * beans.
 */
package com.pritalor.cn.bean;

import java.util.ArrayList;
import java.util.List;

public class MainChannels {

    /**
     * The three aboutUs fields are raw strings. None of them is parsed or checked here, so an
     * empty or malformed value passes through unchanged.
     */
    private String aboutUslastUpdate;
    private String aboutUsemail;
    private String aboutUsurl;
    /**
     * channelsLastUpdate and picUpdate are kept as strings. Nothing here compares them against a
     * stored value, so any "has it changed" decision happens in the code that reads them.
     */
    private String channelsLastUpdate;
    private String picUpdate;
    private String pic1920;
    private String picWebUrl;
    /**
     * These six ad fields mirror AdBean's pageAd and listAd triples name for name: a link, an
     * image address and an end time for each. The end times are never parsed here.
     */
    private String pageAdLink;
    private String pageAdImgUrl;
    private String pageAdEndTime;
    private String listAdLink;
    private String listAdImgUrl;
    private String listAdEndTime;
    /**
     * Every field from apiLastUpdate down to apipushRegDevice is a String with the same plain
     * getter and setter pattern. The names keep the lower-case word that follows the api prefix
     * exactly as written, so accessor names such as getApigetNewsList must be matched character
     * for character.
     */
    private String apiLastUpdate;
    private String apiPicAppDownload;
    private String apiTokenSendApi;
    private String apiUserTrackSendApi;
    private String apichkUserVerifycode;
    private String apifindUserPassword;
    private String apigetFavoriteChannelList;
    private String apigetFavoriteNewsList;
    private String apigetNewsInfo;
    private String apigetNewsList;
    private String apigetNewsVote;
    private String apigetNoticeList;
    private String apigetTraceNewsBykeywords;
    private String apigetNewsListMultiChannel;
    private String apigetUserVerifycode;
    private String apisetDiscloseLog;
    private String apisetFavoriteChannel;
    private String apisetFavoriteNews;
    private String apisetNewsVote;
    private String apisetUserInfo;
    private String apisetUserLogourl;
    private String apisetUserPassword;
    private String apiuserLogin;
    private String apiuserRegister;
    private String apipushRegDevice;
    /**
     * The config fields line up with MainConfig's fields under a config prefix: configVersion
     * pairs with version, configVersionText with versionText, configSmsIntervalTime with
     * smsIntervalTime, and so on.
     */
    private String configVersion;
    private String configAppUrl;
    private String configUpdateInfor;
    /**
     * The two ints default to 0 when never set, while every String field here defaults to null. A
     * reader cannot tell a stored 0 from a missing value.
     */
    private int configSmsIntervalTime;
    private int configSmsLimitNumber;
    private String configVersionText;

    /**
     * emails and telephone stay null until set, unlike channels below. Callers must check for null
     * before reading their length.
     */
    private String[] emails;
    private String[] telephone;
    /**
     * Starts as an empty list rather than null, so getChannels on a fresh object returns an empty
     * list that can be iterated without a null check.
     */
    private List<PocketBean> channels = new ArrayList<PocketBean>();

    public String getConfigVersionText() {
        return configVersionText;
    }

    public void setConfigVersionText(String configVersionText) {
        this.configVersionText = configVersionText;
    }

    /**
     * configVersion is a String, so ordering two versions needs parsing outside this class. For
     * example, "10" sorts before "9" as text.
     */
    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getConfigAppUrl() {
        return configAppUrl;
    }

    public void setConfigAppUrl(String configAppUrl) {
        this.configAppUrl = configAppUrl;
    }

    public String getConfigUpdateInfor() {
        return configUpdateInfor;
    }

    public void setConfigUpdateInfor(String configUpdateInfor) {
        this.configUpdateInfor = configUpdateInfor;
    }

    public int getConfigSmsIntervalTime() {
        return configSmsIntervalTime;
    }

    /**
     * Stores any int unchanged, including zero or negative values. No range is enforced here.
     */
    public void setConfigSmsIntervalTime(int configSmsIntervalTime) {
        this.configSmsIntervalTime = configSmsIntervalTime;
    }

    public int getConfigSmsLimitNumber() {
        return configSmsLimitNumber;
    }

    public void setConfigSmsLimitNumber(int configSmsLimitNumber) {
        this.configSmsLimitNumber = configSmsLimitNumber;
    }

    public String getChannelsLastUpdate() {
        return channelsLastUpdate;
    }

    public void setChannelsLastUpdate(String channelsLastUpdate) {
        this.channelsLastUpdate = channelsLastUpdate;
    }

    /**
     * Returns the live list, so adding to or removing from the result changes this object's
     * channels directly.
     */
    public List<PocketBean> getChannels() {
        return channels;
    }

    /**
     * Replaces the list reference with the caller's list. Passing null makes getChannels return
     * null instead of the empty default.
     */
    public void setChannels(List<PocketBean> channels) {
        this.channels = channels;
    }

    public String getPicUpdate() {
        return picUpdate;
    }

    public void setPicUpdate(String picUpdate) {
        this.picUpdate = picUpdate;
    }

    public String getPic1920() {
        return pic1920;
    }

    public void setPic1920(String pic1920) {
        this.pic1920 = pic1920;
    }

    public String getPicWebUrl() {
        return picWebUrl;
    }

    public void setPicWebUrl(String picWebUrl) {
        this.picWebUrl = picWebUrl;
    }

    public String getPageAdLink() {
        return pageAdLink;
    }

    public void setPageAdLink(String pageAdLink) {
        this.pageAdLink = pageAdLink;
    }

    public String getPageAdImgUrl() {
        return pageAdImgUrl;
    }

    public void setPageAdImgUrl(String pageAdImgUrl) {
        this.pageAdImgUrl = pageAdImgUrl;
    }

    public String getPageAdEndTime() {
        return pageAdEndTime;
    }

    public void setPageAdEndTime(String pageAdEndTime) {
        this.pageAdEndTime = pageAdEndTime;
    }

    public String getListAdLink() {
        return listAdLink;
    }

    public void setListAdLink(String listAdLink) {
        this.listAdLink = listAdLink;
    }

    public String getListAdImgUrl() {
        return listAdImgUrl;
    }

    public void setListAdImgUrl(String listAdImgUrl) {
        this.listAdImgUrl = listAdImgUrl;
    }

    public String getListAdEndTime() {
        return listAdEndTime;
    }

    public void setListAdEndTime(String listAdEndTime) {
        this.listAdEndTime = listAdEndTime;
    }

    /**
     * apiLastUpdate is a string like the other update markers, and nothing here parses or compares
     * it.
     */
    public String getApiLastUpdate() {
        return apiLastUpdate;
    }

    public void setApiLastUpdate(String apiLastUpdate) {
        this.apiLastUpdate = apiLastUpdate;
    }

    public String getApiPicAppDownload() {
        return apiPicAppDownload;
    }

    public void setApiPicAppDownload(String apiPicAppDownload) {
        this.apiPicAppDownload = apiPicAppDownload;
    }

    public String getApiTokenSendApi() {
        return apiTokenSendApi;
    }

    public void setApiTokenSendApi(String apiTokenSendApi) {
        this.apiTokenSendApi = apiTokenSendApi;
    }

    public String getApiUserTrackSendApi() {
        return apiUserTrackSendApi;
    }

    public void setApiUserTrackSendApi(String apiUserTrackSendApi) {
        this.apiUserTrackSendApi = apiUserTrackSendApi;
    }

    public String getApichkUserVerifycode() {
        return apichkUserVerifycode;
    }

    public void setApichkUserVerifycode(String apichkUserVerifycode) {
        this.apichkUserVerifycode = apichkUserVerifycode;
    }

    public String getApifindUserPassword() {
        return apifindUserPassword;
    }

    public void setApifindUserPassword(String apifindUserPassword) {
        this.apifindUserPassword = apifindUserPassword;
    }

    public String getApigetFavoriteChannelList() {
        return apigetFavoriteChannelList;
    }

    public void setApigetFavoriteChannelList(String apigetFavoriteChannelList) {
        this.apigetFavoriteChannelList = apigetFavoriteChannelList;
    }

    public String getApigetFavoriteNewsList() {
        return apigetFavoriteNewsList;
    }

    public void setApigetFavoriteNewsList(String apigetFavoriteNewsList) {
        this.apigetFavoriteNewsList = apigetFavoriteNewsList;
    }

    public String getApigetNewsInfo() {
        return apigetNewsInfo;
    }

    public void setApigetNewsInfo(String apigetNewsInfo) {
        this.apigetNewsInfo = apigetNewsInfo;
    }

    public String getApigetNewsList() {
        return apigetNewsList;
    }

    public void setApigetNewsList(String apigetNewsList) {
        this.apigetNewsList = apigetNewsList;
    }

    public String getApigetNewsVote() {
        return apigetNewsVote;
    }

    public void setApigetNewsVote(String apigetNewsVote) {
        this.apigetNewsVote = apigetNewsVote;
    }

    public String getApigetNoticeList() {
        return apigetNoticeList;
    }

    public void setApigetNoticeList(String apigetNoticeList) {
        this.apigetNoticeList = apigetNoticeList;
    }

    public String getApigetTraceNewsBykeywords() {
        return apigetTraceNewsBykeywords;
    }

    public void setApigetTraceNewsBykeywords(String apigetTraceNewsBykeywords) {
        this.apigetTraceNewsBykeywords = apigetTraceNewsBykeywords;
    }

    public String getApigetNewsListMultiChannel() {
        return apigetNewsListMultiChannel;
    }

    public void setApigetNewsListMultiChannel(String apigetNewsListMultiChannel) {
        this.apigetNewsListMultiChannel = apigetNewsListMultiChannel;
    }

    public String getApigetUserVerifycode() {
        return apigetUserVerifycode;
    }

    public void setApigetUserVerifycode(String apigetUserVerifycode) {
        this.apigetUserVerifycode = apigetUserVerifycode;
    }

    public String getApisetDiscloseLog() {
        return apisetDiscloseLog;
    }

    public void setApisetDiscloseLog(String apisetDiscloseLog) {
        this.apisetDiscloseLog = apisetDiscloseLog;
    }

    public String getApisetFavoriteChannel() {
        return apisetFavoriteChannel;
    }

    public void setApisetFavoriteChannel(String apisetFavoriteChannel) {
        this.apisetFavoriteChannel = apisetFavoriteChannel;
    }

    public String getApisetFavoriteNews() {
        return apisetFavoriteNews;
    }

    public void setApisetFavoriteNews(String apisetFavoriteNews) {
        this.apisetFavoriteNews = apisetFavoriteNews;
    }

    public String getApisetNewsVote() {
        return apisetNewsVote;
    }

    public void setApisetNewsVote(String apisetNewsVote) {
        this.apisetNewsVote = apisetNewsVote;
    }

    public String getApisetUserInfo() {
        return apisetUserInfo;
    }

    public void setApisetUserInfo(String apisetUserInfo) {
        this.apisetUserInfo = apisetUserInfo;
    }

    public String getApisetUserLogourl() {
        return apisetUserLogourl;
    }

    public void setApisetUserLogourl(String apisetUserLogourl) {
        this.apisetUserLogourl = apisetUserLogourl;
    }

    public String getApisetUserPassword() {
        return apisetUserPassword;
    }

    public void setApisetUserPassword(String apisetUserPassword) {
        this.apisetUserPassword = apisetUserPassword;
    }

    public String getApiuserLogin() {
        return apiuserLogin;
    }

    public void setApiuserLogin(String apiuserLogin) {
        this.apiuserLogin = apiuserLogin;
    }

    public String getApiuserRegister() {
        return apiuserRegister;
    }

    public void setApiuserRegister(String apiuserRegister) {
        this.apiuserRegister = apiuserRegister;
    }

    public String getApipushRegDevice() {
        return apipushRegDevice;
    }

    public void setApipushRegDevice(String apipushRegDevice) {
        this.apipushRegDevice = apipushRegDevice;
    }

    public String getAboutUslastUpdate() {
        return aboutUslastUpdate;
    }

    public void setAboutUslastUpdate(String aboutUslastUpdate) {
        this.aboutUslastUpdate = aboutUslastUpdate;
    }

    public String getAboutUsemail() {
        return aboutUsemail;
    }

    public void setAboutUsemail(String aboutUsemail) {
        this.aboutUsemail = aboutUsemail;
    }

    public String getAboutUsurl() {
        return aboutUsurl;
    }

    public void setAboutUsurl(String aboutUsurl) {
        this.aboutUsurl = aboutUsurl;
    }

    /**
     * The accessor pair for telephone is named AddTelephone, so JavaBeans-style property lookup
     * sees a property called addTelephone rather than telephone.
     */
    public String[] getAddTelephone() {
        return telephone;
    }

    /**
     * Stores the caller's array reference, so later edits to that array show through
     * getAddTelephone.
     */
    public void setAddTelephone(String[] addTelephone) {
        this.telephone = addTelephone;
    }

    /**
     * Returns the stored array itself, so writes into the result change this object's emails.
     */
    public String[] getEmails() {
        return emails;
    }

    public void setEmails(String[] emails) {
        this.emails = emails;
    }
}
