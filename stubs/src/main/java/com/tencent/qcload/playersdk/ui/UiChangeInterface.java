/*
 * Stand-in for the qcload player SDK's UiChangeInterface (not served by a registry): told after
 * each full-screen toggle.
 */
package com.tencent.qcload.playersdk.ui;

public interface UiChangeInterface {

	void OnChange();
}
