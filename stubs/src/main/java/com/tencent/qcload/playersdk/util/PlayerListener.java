/*
 * Stand-in for the qcload player SDK's PlayerListener (not served by a registry): playback events.
 */
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {

	void onStateChanged(int state);

	void onError(Exception exception);
}
