/*
 * Callback interface whose single no-argument method is called to signal a refresh.
 */
package com.pritalor.cn.utils;

/**
 * 更新接口
 *
 */
public interface OnRefreshListener {

    public void onRefresh();
}
