/*
 * Stand-in for the qcload player SDK's UiChangeInterface (not served by a registry): told at
 * each full-screen toggle, before the player's state switches.
 */
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {

	void OnChange();
}
