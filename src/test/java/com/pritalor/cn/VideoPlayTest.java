/*
 * Starts Activity_VideoPlay with url and title extras. It then follows how its VideoRootFrame
 * player, the top bar and the requested orientation track each other across full-screen toggles
 * and the back button. The player's first child is the VideoView, whose Robolectric shadow exposes
 * its path, state and position; its second child is the full-screen toggle. One test starts in
 * normal mode. The other passes a seek extra, which starts playback at that position in full
 * screen.
 */
package com.pritalor.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import cn.com.pritalor.android.R;

import com.tencent.qcload.playersdk.ui.VideoControllerView;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /**
     * Every start carries the same url and title, so the tests differ only in the extras the
     * caller adds first.
     */
    private static ActivityController<Activity_VideoPlay> start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), Activity_VideoPlay.class).putExtra("url", "http://v/a.mp4").putExtra("title", "News");
        return Robolectric.buildActivity(Activity_VideoPlay.class, intent).setup();
    }

    private static VideoView video(VideoRootFrame player) {
        // Relies on the player adding its VideoView as child 0.
        return (VideoView) player.getChildAt(0);
    }

    @Test
    public void playsTheUrlAndKeepsTopBarAndOrientationWithFullScreen() {
        ActivityController<Activity_VideoPlay> controller = start(new Intent());
        Activity_VideoPlay activity = controller.get();
        View top = activity.findViewById(R.id.play_top);
        assertEquals("News", ((TextView) activity.findViewById(R.id.play_title)).getText().toString());
        assertEquals("http://v/a.mp4", shadowOf(video(activity.player)).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video(activity.player)).getCurrentVideoState());

        // A tap on the player outside full screen hides the top bar.
        activity.player.performClick();
        assertEquals(View.GONE, top.getVisibility());
        activity.player.toggleFullScreen();
        assertTrue(activity.player.isFullScreen());
        // Entering full screen shows the top bar again and requests landscape. Leaving it hides
        // the bar and restores portrait.
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.player.toggleFullScreen();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.play_back).performClick();
        // Back outside full screen neither enters full screen nor finishes the activity.
        assertFalse("back outside full screen changes nothing", activity.player.isFullScreen() || activity.isFinishing());
        controller.pause().stop().destroy();
        // Tearing the activity down stops playback on the VideoView.
        assertEquals(ShadowVideoView.STOP, shadowOf(video(activity.player)).getCurrentVideoState());
    }

    @Test
    public void seekResumesInFullScreenAndBackLeavesIt() {
        Activity_VideoPlay activity = start(new Intent().putExtra("seek", 30)).get();
        View top = activity.findViewById(R.id.play_top);
        // The shadowed VideoView reports the seek position as given, 30.
        assertEquals(30, video(activity.player).getCurrentPosition());
        assertTrue(activity.player.isFullScreen());
        // Child 1 is the full-screen toggle, checked because the player started in full screen.
        assertTrue(((VideoControllerView) activity.player.getChildAt(1)).isChecked());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Back in full screen leaves full screen instead of closing, restoring portrait and hiding
        // the bar.
        activity.findViewById(R.id.play_back).performClick();
        assertFalse(activity.player.isFullScreen());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
