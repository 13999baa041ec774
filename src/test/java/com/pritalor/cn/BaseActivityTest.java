/*
 * Drives a running Activity_PushList under Robolectric to check the swipe-back layout and tinted
 * bars, slide transitions, error toasts, the hourly settings refresh, and the ad popup shown on
 * return from the background. Network calls reach LocalServer once a system property maps the
 * settings host to its port. The cache and SpHelper are read straight from the activity's storage.
 * Time moves through ShadowSystemClock, and the main looper is idled so that delayed posts run.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.com.pritalor.android.R;

import com.pritalor.cn.jsonfile.StaticJsonHelper;
import com.pritalor.cn.service.MainChannelService;
import com.pritalor.cn.utils.SpHelper;
import com.zpq.test.SwipeBackLayout;
import net.tsz.afinal.http.AjaxParams;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * The settings url as the app requests it. Its host is redirected through the
     * finalhttp.c.news.example property, and the cache file is keyed by this exact string.
     */
    static final String SETTINGS_URL = "https://c.news.example/api/api_settings.php";
    /**
     * Started with a content extra and made visible, so views are laid out and the layout has a
     * real width for the swipe test.
     */
    private final ActivityController<Activity_PushList> controller = Robolectric.buildActivity(Activity_PushList.class,
            new Intent(RuntimeEnvironment.getApplication(), Activity_PushList.class).putExtra("content", "c")).setup().visible();
    private final Activity_PushList activity = controller.get();

    @After
    public void clearSetting() {
        // System properties live for the whole JVM, so a redirect set in one test must not reach
        // the next.
        System.clearProperty("finalhttp.c.news.example");
    }

    @Test
    public void swipeRightPastAThirdClosesTheScreenAndBarsAreTinted() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The swipe-back layout is the decor's first child and the status bar tint view is the
        // second, hence exactly two children.
        assertTrue(decor.getChildAt(0) instanceof SwipeBackLayout);
        assertEquals("status bar tint view", 2, decor.getChildCount());
        SwipeBackLayout layout = (SwipeBackLayout) decor.getChildAt(0);
        int width = layout.getWidth();
        assertTrue(width > 0);
        // A quarter of the width leaves the screen open and a half closes it, so the close
        // threshold lies between them; with a width of 480 that is 120 px against 240 px.
        swipe(layout, width / 4);
        assertFalse(activity.isFinishing());
        swipe(layout, width / 2);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends one drag from x=5 rightwards by distance: down, a move halfway, a move to the end,
     * then up, each 10 ms apart at a fixed y of 100.
     */
    private static void swipe(ViewGroup layout, float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5 + distance / 2, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5 + distance, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5 + distance, 100, 0));
    }

    @Test
    public void startAndBackPlayTheSlideAnimations() {
        // The shadow records the pending transition, so the enter and exit animation ids can be
        // read back after startActivity.
        activity.startActivity(new Intent(activity, Activity_VideoPlay.class));
        assertEquals(Activity_VideoPlay.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.base_slide_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.base_slide_remain, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // onBackPressed must both finish the activity and set the slide-out exit animation.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.base_slide_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void onlyCodesMinusOneZeroAndOneShowAToast() {
        // Indexed by code + 1: code -1 gives texts[0], code 0 gives texts[1] and code 1 gives
        // texts[2].
        String[] texts = {"未知错误", "无错误代码", "参数为空或不存在"};
        for (int code = -1; code <= 1; code++) {
            activity.onFailed(null, code, "", 1);
            assertEquals(texts[code + 1], ShadowToast.getTextOfLatestToast());
        }
        // The count is reset so that only toasts from the next two calls count; codes -3 and 2
        // must show none.
        ShadowToast.reset();
        activity.onFailed(null, -3, "数据错误", 1);
        activity.onFailed(null, 2, "", 1);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void resumeAfterAnHourRefreshesSettingsBroadcastsAndCaches() throws Exception {
        try (LocalServer server = new LocalServer()) {
            System.setProperty("finalhttp.c.news.example", "127.0.0.1:" + server.server.getAddress().getPort());
            // settings(1, 2) builds a settings body with channels 1 and 2; the same text must land
            // in the cache.
            server.serve("/api/api_settings.php", LocalServer.settings(1, 2));
            StaticJsonHelper cache = new StaticJsonHelper(activity);
            SpHelper sp = new SpHelper(activity);

            // Pause and resume 59 minutes apart, under an hour, so the resume must not request
            // settings.
            controller.pause();
            ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
            controller.resume();
            // Runs anything the resume posted before checking that the server saw nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("no request within the hour", server.requests.isEmpty());

            refreshAfterAnHour();
            // The request runs off the main thread, so the test waits for the single broadcast
            // instead of asserting at once.
            LocalServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() == 1);
            assertTrue(server.requests.get(0).startsWith("GET /api/api_settings.php"));
            assertEquals("主页面广播接收", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
            assertEquals(LocalServer.settings(1, 2), cache.readUrl(SETTINGS_URL));
            // On the first download no earlier values exist, so both channels report an update.
            assertTrue("first time: no flags", sp.isChannelsUpdate(1) && sp.isChannelsUpdate(2));

            // Channel 1 keeps its last-update value while channel 3 replaces channel 2.
            server.serve("/api/api_settings.php", LocalServer.settings(1, 3));
            refreshAfterAnHour();
            LocalServer.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() == 2);
            // Unchanged channel 1 loses its update flag, while the new id 3 gets one.
            LocalServer.waitUntil(() -> !sp.isChannelsUpdate(1));
            assertTrue("id 3 stood at another place before", sp.isChannelsUpdate(3));
            // String.replace changes every "100" in the body to "200", so channel 1's value
            // differs and its flag comes back.
            server.serve("/api/api_settings.php", LocalServer.settings(1, 3).replace("\"100\"", "\"200\""));
            refreshAfterAnHour();
            LocalServer.waitUntil(() -> sp.isChannelsUpdate(1));

            // The settings parser does not read a success/errcode envelope, so this body fails as
            // a parse error, -3, and the direct request adds no broadcast, leaving 3.
            server.serve("/api/api_settings.php", "{\"success\":0,\"errcode\":9,\"errinfo\":\"no\"}");
            LocalServer.Answer answer = new LocalServer.Answer();
            // Calls the service directly, with the activity as context and a plain Answer,
            // bypassing the resume trigger.
            new MainChannelService(activity).requestGet(0x10E17, new AjaxParams(), SETTINGS_URL, answer);
            assertEquals("settings carry no envelope", Integer.valueOf(-3), answer.await().errorNo);
            assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        }
    }

    /**
     * 61 minutes passes the hour that 59 did not, so each call triggers one settings request.
     */
    private void refreshAfterAnHour() {
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        controller.resume();
    }

    @Test
    public void returnFromBackgroundShowsTheAdForItsClampedTime() throws Exception {
        try (LocalServer server = new LocalServer()) {
            SpHelper sp = new SpHelper(activity);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long now = System.currentTimeMillis();
            // The ad window runs from yesterday to tomorrow as yyyy-MM-dd, so today falls inside
            // it.
            sp.put("begin_date", format.format(new Date(now - 86_400_000L)));
            sp.put("end_date", format.format(new Date(now + 86_400_000L)));
            // serve() returns the full url of the png, which is stored under the key 1080,1920
            // that the ad code reads.
            sp.put("1080,1920", server.serve("/ad.png", LocalServer.png(108, 192)));
            sp.put("web_url", "http://web.example/");
            // Each pair is ad_time in seconds and the expected display in ms: 1 is raised to 3000,
            // 8 stays 8000 and 20 is cut to 15000, so the time is clamped to 3 to 15 s.
            int[][] clamps = {{1, 3000}, {8, 8000}, {20, 15000}};
            for (int[] clamp : clamps) {
                sp.put("ad_time", String.valueOf(clamp[0]));
                PopupWindow popup = returnFromBackground();
                assertTrue(popup.isShowing());
                // 10 ms before the limit the popup still shows; 10 ms later it is gone.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clamp[1] - 10));
                assertTrue(popup.isShowing());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                assertFalse(popup.isShowing());
            }

            PopupWindow popup = returnFromBackground();
            ImageView image = popup.getContentView().findViewById(R.id.ad_image);
            // The image loads in the background, so the test waits for the bitmap; a width of 108
            // proves it is the served png.
            LocalServer.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
            assertEquals(108, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            // Clicking the image opens the stored web_url with ACTION_VIEW, and clicking the text
            // then closes the popup.
            image.performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://web.example/", view.getDataString());
            popup.getContentView().findViewById(R.id.ad_text).performClick();
            assertFalse(popup.isShowing());

            // An end date of yesterday, or one that cannot be parsed, means no popup at all.
            sp.put("end_date", format.format(new Date(now - 86_400_000L)));
            assertNull("outside the dates", returnFromBackground());
            sp.put("end_date", "someday");
            assertNull("malformed date", returnFromBackground());
        }
    }

    /** Pauses while no process of the app is in the foreground, then resumes. */
    private PopupWindow returnFromBackground() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app count as in the background while it is paused.
        shadowOf(am).setProcesses(Collections.emptyList());
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        controller.pause().resume();
        PopupWindow after = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Compared by identity: if the latest popup is still the earlier one, none was created.
        return after == before ? null : after;
    }
}
