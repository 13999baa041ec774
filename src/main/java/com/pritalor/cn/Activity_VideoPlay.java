/*
 * Plays one MP4 from the "url" extra inside the player SDK's frame and shows the "title" extra in
 * a top bar. The top bar's visibility and the requested screen orientation follow the full-screen
 * toggle handler and the back image. When a non-negative "seek" extra is present, playback starts
 * at that position and full screen is toggled on, with the bar shown and landscape requested. The
 * player is released in onDestroy, before the base class tears down.
 */
package com.pritalor.cn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.pritalor.android.R;

import com.pritalor.cn.utils.ReflectHelper;
import com.tencent.qcload.playersdk.ui.UiChangeInterface;
import com.tencent.qcload.playersdk.ui.VideoControllerView;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class Activity_VideoPlay extends Activity implements View.OnClickListener {

    private TextView play_xin;

    private Typeface fontFace;
    VideoRootFrame player;
    private TextView play_title;

    private String url;
    private ImageView play_back;
    private SeekBar mediacontroller_progress;
    private String title;
    private RelativeLayout play_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoplay);

        play_title = (TextView) findViewById(R.id.play_title);
        mediacontroller_progress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        play_top = (RelativeLayout) findViewById(R.id.play_top);
        play_back = (ImageView) findViewById(R.id.play_back);
        play_back.setOnClickListener(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        play_title.setText(title);
        player = (VideoRootFrame) findViewById(R.id.player);
        player.setOnClickListener(this);
        fontFace = Typeface.createFromAsset(getAssets(), "fonts/XJBCM7C9.ttf");
        // The player takes a list of variants; here it gets exactly one MP4 entry with an empty
        // description and the intent's url.
        List<VideoInfo> videos = new ArrayList<>();
        VideoInfo v480 = new VideoInfo();
        v480.description = "";
        v480.type = VideoInfo.VideoType.MP4;
        v480.url = url;
        videos.add(v480);
        // State changes are ignored and playback errors are only printed, so the screen shows no
        // error of its own.
        player.setListener(new PlayerListener() {

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }
        });

        player.play(videos);
        // When the player reports full screen, the top bar is hidden and portrait is requested;
        // otherwise the bar is shown and landscape is requested.
        player.setToggleFullScreenHandler(new UiChangeInterface() {

            @Override
            public void OnChange() {
                if (player.isFullScreen()) {
                    play_top.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    play_top.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // -1 is the default for a missing extra, so only an explicit value of 0 or more takes this
        // path. For example, seek=0 seeks to the start and enters full screen, while no extra
        // skips the whole block.
        if (intent.getIntExtra("seek", -1) >= 0) {
            player.seekTo(intent.getIntExtra("seek", -1));
            player.toggleFullScreen();
            try {
                // Reads the player's "mediaController" field by reflection to refresh its
                // full-screen control. Any exception is only printed, and the lines after the try
                // still run.
                VideoControllerView controllerView = (VideoControllerView) ReflectHelper.getValueByFieldName(player,
                        "mediaController");
                controllerView.updateFullScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets the bar and landscape directly after the toggle, so this state holds whatever
            // the toggle handler did.
            play_top.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image only acts in full screen: it leaves full screen, hides the bar and
            // asks for portrait. Outside full screen, a tap does nothing.
            case R.id.play_back:
                if (player.isFullScreen()){
                    player.toggleFullScreen();
                    play_top.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // A tap on the player frame only hides the top bar.
            case R.id.player:
                play_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
