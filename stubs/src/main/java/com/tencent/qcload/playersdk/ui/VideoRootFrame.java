/*
 * Stand-in for the qcload player SDK's VideoRootFrame (not served by a registry): a FrameLayout
 * that hands playback to Android's own VideoView and keeps a full-screen state, with a
 * VideoControllerView for the full-screen control.
 */
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.List;

public class VideoRootFrame extends FrameLayout {

	private final VideoView videoView;
	private final VideoControllerView mediaController;
	private PlayerListener listener;
	private UiChangeInterface toggleFullScreenHandler;
	private boolean fullScreen;

	public VideoRootFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		mediaController = new VideoControllerView(context, this);
		addView(mediaController, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (listener != null) {
					listener.onError(new Exception("playback error " + what + "/" + extra));
				}
				return true;
			}
		});
	}

	/** Plays the first source of the list. */
	public void play(List<VideoInfo> videos) {
		videoView.setVideoPath(videos.get(0).url);
		videoView.start();
	}

	/** Stops playback and frees the player. */
	public void release() {
		videoView.stopPlayback();
	}

	public void seekTo(int position) {
		videoView.seekTo(position);
	}

	/** Tells the handler first, so it still sees the state being left, then switches. */
	public void toggleFullScreen() {
		if (toggleFullScreenHandler != null) {
			toggleFullScreenHandler.OnChange();
		}
		fullScreen = !fullScreen;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	public void setToggleFullScreenHandler(UiChangeInterface handler) {
		this.toggleFullScreenHandler = handler;
	}
}
