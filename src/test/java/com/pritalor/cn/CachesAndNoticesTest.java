/*
 * Checks the services that fetch, parse and cache server JSON, and the notice list, against a
 * LocalServer. Each test gets a fresh server and a set-up Activity_PushList whose files dir holds
 * the StaticJsonHelper cache. Answers arrive on a LocalServer.Answer that tests await or poll. The
 * paths covered are channel pages parsed into ResultNews and cached only for a Context callback,
 * reading that cache back, a failing cache write, settings parsed into an AdBean and cached as
 * MainChannels, and notices shown by NoticeAdapter with SpHelper's read set.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.pritalor.android.R;

import com.pritalor.cn.adapter.NoticeAdapter;
import com.pritalor.cn.bean.AdBean;
import com.pritalor.cn.bean.LocalChannels;
import com.pritalor.cn.bean.MainChannels;
import com.pritalor.cn.bean.NoticeBean;
import com.pritalor.cn.bean.ResultNews;
import com.pritalor.cn.bean.WebChannels;
import com.pritalor.cn.internet.InterfaceCallback;
import com.pritalor.cn.jsonfile.StaticJsonHelper;
import com.pritalor.cn.service.LocalService;
import com.pritalor.cn.service.MainChannelService;
import com.pritalor.cn.service.NewsListStaticService;
import com.pritalor.cn.service.NoticeService;
import com.pritalor.cn.utils.SpHelper;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachesAndNoticesTest {
    private final Activity_PushList activity = Robolectric.buildActivity(Activity_PushList.class).setup().get();
    /**
     * Started for each test and closed in stop(), so no served path leaks between tests.
     */
    private final LocalServer server = LocalServer.start();

    @After
    public void stop() {
        server.close();
    }

    /**
     * Ad template; %d becomes 1 and 2, giving the ids a1 and a2.
     */
    private static final String AD = "{\"id\":\"a%d\",\"pic\":\"p\",\"url\":\"u\",\"caption\":\"c\"}";
    /**
     * A channel page with two ads and two news items; every empty video_seconds pair is cut from
     * the second item to test a missing value.
     */
    private static final String CHANNEL = "{\"channelId\":\"7\",\"title\":\"Home\",\"pubDate\":\"2015\",\"adIntro\":["
            + String.format(AD, 1) + "," + String.format(AD, 2) + "],\"itemList\":[" + LocalServer.news("1") + ","
            + LocalServer.news("2").replace(",\"video_seconds\":\"\"", "") + "]}";

    /**
     * A missing video_seconds reads as 00:00, while the first item's value comes back as 02:05.
     */
    private static void assertChannelPage(Object obj) {
        ResultNews page = (ResultNews) obj;
        assertEquals(2, page.getAds().size());
        assertEquals("a2", page.getAds().get(1).getId());
        assertEquals(2, page.getNews().size());
        assertEquals("02:05", page.getNews().get(0).getVideos().get(0).getVideo_seconds());
        assertEquals("00:00", page.getNews().get(1).getVideos().get(1).getVideo_seconds());
    }

    @Test
    public void channelPageIsParsedAndCachedForAContextCallback() throws Exception {
        // A plain Answer is not a Context, so this request parses the page but must not write the
        // cache.
        String plain = server.serve("/plain.json", CHANNEL);
        LocalServer.Answer answer = new LocalServer.Answer();
        new NewsListStaticService().requestGet(3, new AjaxParams(), plain, answer);
        assertChannelPage(answer.await().obj);
        assertEquals(3, answer.requestCode);

        String url = server.serve("/channel.json", CHANNEL);
        StaticJsonHelper cache = new StaticJsonHelper(activity);
        // With the activity as callback, the service caches the raw body under the url's file
        // name; the write is asynchronous, so the test polls.
        new NewsListStaticService().requestGet(3, new AjaxParams(), url, activity);
        LocalServer.waitUntil(() -> {
            try {
                return CHANNEL.equals(cache.readUrl(url));
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertNull("only a Context callback caches", cache.readUrl(plain));

        // Reads the cache back without the network; a url never cached answers with errorNo 0.
        LocalServer.Answer local = new LocalServer.Answer();
        new NewsListStaticService().readLocal(activity, 4, url, local);
        assertChannelPage(local.await().obj);
        LocalServer.Answer none = new LocalServer.Answer();
        new NewsListStaticService().readLocal(activity, 4, server.url("/other.json"), none);
        // Checked without await, so this failure is delivered before readLocal returns.
        assertEquals(Integer.valueOf(0), none.errorNo);

        LocalServer.Answer offline = new LocalServer.Answer();
        // LocalService reads the same cache but reports a missing file as -5 with 无本地数据.
        new LocalService().readLocal(activity, 5, url, offline);
        assertChannelPage(offline.await().obj);
        LocalServer.Answer offlineNone = new LocalServer.Answer();
        new LocalService().readLocal(activity, 5, server.url("/other.json"), offlineNone);
        assertEquals("-5 无本地数据", offlineNone.await().errorNo + " " + offlineNone.msg);

        String broken = server.url("/broken.json");
        // Writes "{" under the url's file name, so the cached text exists but fails to parse.
        cache.createAndWrite(cache.urlToName(broken), "{");
        Thread[] failedOn = new Thread[1];
        // Records which thread onFailed runs on, to check where the answer is delivered.
        LocalServer.Answer unreadable = new LocalServer.Answer() {
            @Override
            public void onFailed(Throwable t, int errorNo, String strMsg, int requestCode) {
                failedOn[0] = Thread.currentThread();
                super.onFailed(t, errorNo, strMsg, requestCode);
            }
        };
        new LocalService().readLocal(activity, 5, broken, unreadable);
        assertEquals(Integer.valueOf(-3), unreadable.await().errorNo);
        assertSame("answers on the caller's looper", Thread.currentThread(), failedOn[0]);
    }

    /** A callback that is also a Context, so the channel page is cached for it. */
    static class ContextAnswer extends ContextWrapper implements InterfaceCallback {
        /**
         * Forwards both calls to an Answer, so the test can wait on it like any other.
         */
        final LocalServer.Answer answer = new LocalServer.Answer();

        ContextAnswer(Context base) {
            super(base);
        }

        @Override
        public void onSuccess(int requestCode, Object obj) {
            answer.onSuccess(requestCode, obj);
        }

        @Override
        public void onFailed(Throwable t, int errorNo, String strMsg, int requestCode) {
            answer.onFailed(t, errorNo, strMsg, requestCode);
        }
    }

    @Test
    public void aFailedCacheWriteIsReportedAfterThePage() throws Exception {
        // A directory made at the cache file's path makes opening that file for writing fail.
        String url = server.serve("/blocked.json", CHANNEL);
        assertTrue(new File(activity.getFilesDir(), new StaticJsonHelper(activity).urlToName(url)).mkdirs());
        ContextAnswer callback = new ContextAnswer(activity);
        new NewsListStaticService().requestGet(3, new AjaxParams(), url, callback);
        // The test waits for the failure, then checks that the page also arrived: onSuccess
        // carries it, and onFailed reports -3 with request code 3.
        LocalServer.waitUntil(() -> callback.answer.errorNo != null);
        assertChannelPage(callback.answer.obj);
        assertEquals("-3 3", callback.answer.errorNo + " " + callback.answer.requestCode);
    }

    @Test
    public void cachedSettingsReadBackAsMainChannels() throws Exception {
        String url = server.serve("/api_settings.php", LocalServer.settings(4, 5));
        // Before any request nothing is cached, so readLocal returns null; it answers by return
        // value, so no callback is passed.
        assertNull(new MainChannelService().readLocal(activity, 0, url, null));
        LocalServer.Answer answer = new LocalServer.Answer();
        // A fresh download parses the settings into an AdBean holding the ad and update fields.
        new MainChannelService(activity).requestGet(1, new AjaxParams(), url, answer);
        AdBean ad = (AdBean) answer.await().obj;
        assertEquals("big.png http://web 5 2 pi le", ad.getPic() + " " + ad.getUrl() + " " + ad.getAd_time() + " "
                + ad.getUpdate().getVersionCode() + " " + ad.getPageAdImgUrl() + " " + ad.getListAdEndTime());

        // The cached copy reads back as MainChannels: version, channels, api paths, about-us data
        // and the contact arrays.
        MainChannels settings = (MainChannels) new MainChannelService().readLocal(activity, 0, url, null);
        assertEquals("1.1 2 app.apk fix", settings.getConfigVersionText() + " " + settings.getConfigVersion() + " "
                + settings.getConfigAppUrl() + " " + settings.getConfigUpdateInfor());
        assertEquals(2, settings.getChannels().size());
        assertEquals("5 n5 100", settings.getChannels().get(1).getId() + " " + settings.getChannels().get(1).getName()
                + " " + settings.getChannels().get(1).getLastUPdateNews());
        assertEquals("5 /api/userLogin /api/pushRegDevice", settings.getApiLastUpdate() + " " + settings.getApiuserLogin()
                + " " + settings.getApipushRegDevice());
        assertEquals("4 me@example.org about", settings.getAboutUslastUpdate() + " " + settings.getAboutUsemail() + " " + settings.getAboutUsurl());
        assertEquals("[110, 120] [tip@example.org]", Arrays.toString(settings.getAddTelephone()) + " " + Arrays.toString(settings.getEmails()));

        // Setting values on second instances must leave the first unchanged, which shows that the
        // channel fields belong to each instance and are not shared.
        WebChannels.Channel web = new WebChannels.Channel();
        LocalChannels.Channel local = new LocalChannels.Channel();
        web.setId("1");
        new WebChannels.Channel().setId("2");
        local.setLastUpdateNews("1");
        new LocalChannels.Channel().setLastUpdateNews("2");
        assertEquals("each channel keeps its own values", "1 1", web.getId() + " " + local.getLastUpdateNews());
    }

    @Test
    public void noticesAreListedWithUnreadMarkers() throws Exception {
        // Notices arrive in a success/data/list envelope; noticeId fills id and createTime fills
        // the time.
        String url = server.serve("/notice", "{\"success\":1,\"data\":{\"list\":[{\"noticeId\":1,\"content\":\"first\","
                + "\"createTime\":\"2015-06-01 12:00:00\"},{\"noticeId\":2,\"content\":\"second\",\"createTime\":\"2015-06-02 08:00:00\"}]}}");
        LocalServer.Answer answer = new LocalServer.Answer();
        new NoticeService().requestGet(2, new AjaxParams(), url, answer);
        @SuppressWarnings("unchecked")
        List<NoticeBean> notices = (List<NoticeBean>) answer.await().obj;
        assertEquals(2, notices.get(1).getId());

        NoticeAdapter adapter = new NoticeAdapter(activity);
        adapter.setData(notices);
        adapter.setReadSet(new HashSet<>(Arrays.asList("1")));
        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(0, null, parent);
        // The time column keeps only the date part of createTime.
        assertEquals("2015-06-01", ((TextView) row.findViewById(R.id.item_notice_time)).getText().toString());
        assertEquals("first", ((TextView) row.findViewById(R.id.item_notice_content)).getText().toString());
        // The start drawable must have its bounds set to its intrinsic width.
        Drawable marker = ((TextView) row.findViewById(R.id.item_notice_name)).getCompoundDrawablesRelative()[0];
        assertTrue(marker.getBounds().width() > 0 && marker.getBounds().width() == marker.getIntrinsicWidth());
        // Passing row back proves the adapter reuses convertView; the reused row must drop the
        // marker and take the new text.
        assertSame(row, adapter.getView(1, row, parent));
        assertNull("read row has no marker", ((TextView) row.findViewById(R.id.item_notice_name)).getCompoundDrawablesRelative()[0]);
        assertEquals("second", ((TextView) row.findViewById(R.id.item_notice_content)).getText().toString());

        SpHelper sp = new SpHelper(activity);
        // setReadedNotify returns true only when the id is new, so adding 9 twice gives true and
        // then false.
        assertTrue(sp.setReadedNotify("9"));
        assertFalse(sp.setReadedNotify("9"));
        assertTrue(sp.setReadedNotify("10"));
        assertEquals(new HashSet<>(Arrays.asList("9", "10")), sp.getReadedNotify());
    }
}
