/*
 * Drives each request service against LocalServer and checks the object handed to the callback.
 * The get helper wraps a data payload in {"success":1,"data":...} and issues a GET with request
 * code 7. It also asserts that no error arrived, so most tests only compare parsed fields. The
 * call helper serves any raw body at /api and blocks on Answer.await until onSuccess or onFailed
 * runs. The error cases cover an envelope failure, a data object the parser rejects, non-JSON
 * text, a 404 path and a closed server.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritalor.cn.bean.NewBean;
import com.pritalor.cn.bean.RegistBean;
import com.pritalor.cn.bean.RegistVerifyCodeBean;
import com.pritalor.cn.bean.UserBean;
import com.pritalor.cn.bean.WeixinBean;
import com.pritalor.cn.bean.NewsSupportBean;
import com.pritalor.cn.service.BaseService;
import com.pritalor.cn.service.CheckCodeService;
import com.pritalor.cn.service.CollectService;
import com.pritalor.cn.service.EditIconService;
import com.pritalor.cn.service.GetVerifyCodeService;
import com.pritalor.cn.service.LoginService;
import com.pritalor.cn.service.MultiChannelService;
import com.pritalor.cn.service.NewsDetailService;
import com.pritalor.cn.service.NewsListDyncService;
import com.pritalor.cn.service.RegistService;
import com.pritalor.cn.service.SupportService;
import com.pritalor.cn.service.TokenService;
import com.pritalor.cn.service.UploadImgService;
import com.pritalor.cn.utils.SpHelper;
import net.tsz.afinal.http.AjaxParams;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestServicesTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a fresh server, which
     * stop closes.
     */
    private final LocalServer server = LocalServer.start();

    @After
    public void stop() {
        server.close();
    }

    /**
     * Request code 7 must come back unchanged. A non-null error number fails the test with its
     * message shown.
     */
    private Object get(BaseService service, String data) throws InterruptedException {
        LocalServer.Answer answer = call(service, false, "{\"success\":1,\"data\":" + data + "}", new AjaxParams());
        assertNull(answer.msg, answer.errorNo);
        assertEquals(7, answer.requestCode);
        return answer.obj;
    }

    private LocalServer.Answer call(BaseService service, boolean post, String body, AjaxParams params) throws InterruptedException {
        // Every call uses the path /api, so a later call in the same test replaces the earlier
        // body.
        String url = server.serve("/api", body);
        LocalServer.Answer answer = new LocalServer.Answer();
        if (post) service.requestPost(7, params, url, answer);
        else service.requestGet(7, params, url, answer);
        return answer.await();
    }

    @Test
    public void loginPostsItsParamsAndTheUserIsKept() throws Exception {
        SpHelper sp = new SpHelper(RuntimeEnvironment.getApplication());
        assertFalse(sp.isLogin());
        AjaxParams params = new AjaxParams();
        params.put("telephone", "13800000000");
        params.put("password", "p&w");
        LocalServer.Answer answer = call(new LoginService(), true, "{\"success\":1,\"data\":{\"userId\":42,\"nickname\":\"n\","
                + "\"logoUrl\":\"l.png\",\"sex\":1,\"isPush\":1,\"isWifiImg\":0,\"registerDate\":\"r\",\"loginDate\":\"d\",\"userSign\":\"s\"}}", params);
        // The form body is URL-encoded in insertion order, so the & inside the password arrives as
        // %26. This is the test's only request.
        assertEquals("POST /api telephone=13800000000&password=p%26w", server.requests.get(0));
        UserBean user = (UserBean) answer.obj;
        assertEquals("42 n l.png 1 1 0 r d s", user.getId() + " " + user.getNickName() + " " + user.getLogoUrl() + " " + user.getSex()
                + " " + user.getIsPush() + " " + user.getIsWifiImg() + " " + user.getRegistDate() + " " + user.getLoginDate() + " " + user.getUserSign());
        // Stores the user in preferences; isLogin, getUId and getUserSign then read what is stored
        // here.
        sp.putUser(user);
        assertTrue(sp.isLogin());
        assertEquals(42, sp.getUId());
        assertEquals("s", sp.getUserSign());
        UserBean kept = sp.getUser();
        // The two date fields are left out of this comparison.
        assertEquals("42 n l.png 1 1 0 s", kept.getId() + " " + kept.getNickName() + " " + kept.getLogoUrl() + " " + kept.getSex()
                + " " + kept.getIsPush() + " " + kept.getIsWifiImg() + " " + kept.getUserSign());
    }

    @Test
    public void registerGivesRegistBean() throws Exception {
        RegistBean bean = (RegistBean) get(new RegistService(), "{\"source\":\"app\",\"nickname\":\"n\",\"logoUrl\":\"l\","
                + "\"loginDate\":\"d\",\"userSign\":\"s\",\"userId\":5,\"sex\":2,\"isPush\":1,\"isWifiImg\":1}");
        assertEquals("app n l d s 5 2 1 1", bean.getSource() + " " + bean.getNickName() + " " + bean.getLogoUrl() + " " + bean.getLoginDate()
                + " " + bean.getUserSign() + " " + bean.getUserId() + " " + bean.getSex() + " " + bean.getIsPush() + " " + bean.getIsWifiImg());
    }

    @Test
    public void verifyCodeServicesReadTheirOwnKeys() throws Exception {
        // Both services get the same payload. The send service reads verifyCode as the code, 1234,
        // while the check service reads userId, 77, showing that each reads its own key.
        String data = "{\"telephone\":\"139\",\"verifyCode\":1234,\"userId\":77}";
        RegistVerifyCodeBean sent = (RegistVerifyCodeBean) get(new GetVerifyCodeService(), data);
        RegistVerifyCodeBean checked = (RegistVerifyCodeBean) get(new CheckCodeService(), data);
        assertEquals("139 1234 139 77", sent.getPhone() + " " + sent.getCode() + " " + checked.getPhone() + " " + checked.getCode());
    }

    @Test
    public void avatarServicesGiveTheNewLogoUrl() throws Exception {
        // These services hand back the bare logoUrl string rather than a bean.
        assertEquals("http://img/1.png", get(new UploadImgService(), "{\"logoUrl\":\"http://img/1.png\"}"));
        assertEquals("http://img/2.png", get(new EditIconService(), "{\"logoUrl\":\"http://img/2.png\"}"));
    }

    @Test
    public void tokenIsReadWithoutEnvelope() throws Exception {
        // The body has no success/data envelope; the token service parses the raw object.
        WeixinBean w = (WeixinBean) call(new TokenService(), false, "{\"access_token\":\"a\",\"expires_in\":\"7200\","
                + "\"refresh_token\":\"r\",\"openid\":\"o\",\"scope\":\"s\"}", new AjaxParams()).obj;
        assertEquals("a 7200 r o s", w.getAccess_token() + " " + w.getExpires_in() + " " + w.getRefresh_token() + " " + w.getOpenid() + " " + w.getScope());
    }

    @Test
    public void supportGivesBothCounts() throws Exception {
        // The counts arrive as the JSON strings "12" and "3" and are read from public fields.
        NewsSupportBean bean = (NewsSupportBean) get(new SupportService(), "{\"supportCount\":\"12\",\"opposeCount\":\"3\"}");
        assertEquals("12/3", bean.supportCount + "/" + bean.opposeCount);
    }

    @Test
    public void detailGivesNewsWithAllItsParts() throws Exception {
        // news("8") gives id 8, title t8, content body8 and counts 3 and 4, with two entries in
        // each array.
        NewBean bean = (NewBean) get(new NewsDetailService(), LocalServer.news("8"));
        assertEquals("8 t8 body8 3 4", bean.getId() + " " + bean.getTitle() + " " + bean.getContent() + " " + bean.getSupportCount() + " " + bean.getOpposeCount());
        assertEquals("2 2 2 2 2", bean.getStdImgs().size() + " " + bean.getVideos().size() + " " + bean.getExtImages().size()
                + " " + bean.getRelateds().size() + " " + bean.getContent_special_character().size());
        // Checks the first video's url and 125 seconds, the second ext image's 120x80, the related
        // news id 9, and the first special character "x" with size 18.
        assertEquals("v1.mp4 125 120x80 9 x18", bean.getVideos().get(0).getUrl() + " " + bean.getVideos().get(0).getVideo_seconds()
                + " " + bean.getExtImages().get(1).getWidth() + "x" + bean.getExtImages().get(1).getHeight() + " " + bean.getRelateds().get(0).getRel_inside_newsid()
                + " " + bean.getContent_special_character().get(0).getCharacter() + bean.getContent_special_character().get(0).getSize());
    }

    @Test
    public void listServicesKeepTheResponseOrder() throws Exception {
        String data = "{\"itemList\":[" + LocalServer.news("1") + "," + LocalServer.news("2") + "]}";
        // All three list services accept the same itemList payload and must keep the items in
        // response order.
        for (BaseService service : new BaseService[] {new NewsListDyncService(), new MultiChannelService(), new CollectService()}) {
            @SuppressWarnings("unchecked")
            List<NewBean> list = (List<NewBean>) get(service, data);
            assertEquals(2, list.size());
            assertEquals("1 2", list.get(0).getId() + " " + list.get(1).getId());
            assertEquals(2, list.get(1).getRelateds().size());
        }
        @SuppressWarnings("unchecked")
        List<NewBean> collected = (List<NewBean>) get(new CollectService(), data);
        // The channelId "7" comes from the news fixture; a fresh request is made for this check.
        assertEquals("7", collected.get(0).getChannelId());
    }

    @Test
    public void envelopeErrorsReachOnFailed() throws Exception {
        // With success 0, errcode and errinfo are passed through as the error number and message.
        LocalServer.Answer answer = call(new SupportService(), false, "{\"success\":0,\"errcode\":12,\"errinfo\":\"bad\"}", new AjaxParams());
        assertEquals("12 bad", answer.errorNo + " " + answer.msg);
        // A data object holding only supportCount fails with -3, as does a body that is not JSON.
        // The third call checks that the POST path reports it too.
        assertEquals(Integer.valueOf(-3), call(new SupportService(), false, "{\"success\":1,\"data\":{\"supportCount\":\"1\"}}", new AjaxParams()).errorNo);
        assertEquals(Integer.valueOf(-3), call(new SupportService(), true, "<html>", new AjaxParams()).errorNo);

        LocalServer.Answer missing = new LocalServer.Answer();
        new SupportService().requestGet(7, new AjaxParams(), server.url("/none"), missing);
        // A path with no registered body answers 404, which is passed on as the error number.
        assertEquals(Integer.valueOf(404), missing.await().errorNo);
        int port = server.server.getAddress().getPort();
        // After closing, the port refuses connections. A request that gets no HTTP response
        // reports error 0.
        server.close();
        LocalServer.Answer down = new LocalServer.Answer();
        new SupportService().requestPost(7, new AjaxParams(), "http://127.0.0.1:" + port + "/api", down);
        assertEquals(Integer.valueOf(0), down.await().errorNo);
    }
}
