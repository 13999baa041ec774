/*
 * Stand-in for the SwipeBackLayout library (not served by a registry): attachToActivity moves the
 * window's content into this layout, which follows a rightward swipe and finishes the activity
 * when the swipe ends past a third of its width.
 */
package com.zpq.test;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

	private final int touchSlop;
	private Activity activity;
	private View content;
	private float downX;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = Math.max(0, ev.getX() - downX);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				content.setTranslationX(dx);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				content.setTranslationX(0);
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3) {
					activity.finish();
				}
				break;
		}
		return true;
	}
}
