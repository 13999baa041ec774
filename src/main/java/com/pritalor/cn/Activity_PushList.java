/*
 * Shows a fixed layout and keeps the launching intent's "content" extra in a field, with the
 * shared setup and lifecycle of BaseActivity.
 */
package com.pritalor.cn;

import android.os.Bundle;

import cn.com.pritalor.android.R;

public class Activity_PushList extends BaseActivity {
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activity__push_list);
        // Null when the launching intent carries no "content" extra.
        content = getIntent().getStringExtra("content");
    }
}
