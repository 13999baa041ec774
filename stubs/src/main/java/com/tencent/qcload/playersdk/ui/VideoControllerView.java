/*
 * Stand-in for the qcload player SDK's VideoControllerView (not served by a registry): here only
 * the full-screen control, a toggle that is checked in full screen and toggles the player.
 */
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

public class VideoControllerView extends ToggleButton {

	private final VideoRootFrame player;

	public VideoControllerView(Context context, final VideoRootFrame player) {
		super(context);
		this.player = player;
		setTextOn("退出全屏");
		setTextOff("全屏");
		setChecked(false);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				player.toggleFullScreen();
			}
		});
	}

	/** Shows the player's current full-screen state. */
	public void updateFullScreen() {
		setChecked(player.isFullScreen());
	}
}
