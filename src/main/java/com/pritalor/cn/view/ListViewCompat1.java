/*
 * A ListView with a pull-to-refresh header, a hidden footer, and touches routed to a per-row slide
 * view. onScroll and onScrollStateChanged move mRefreshState among four constants, based on where
 * the header sits while a finger drags at the top. Flings that reach the top snap back to row 1. A
 * touch-down records the row's NewBaseBean and its slideView. Later events go to that view when
 * the bean has related items; otherwise the normal list handling runs. The static isScrolled flag
 * and thisOpen decide whether an up event is swallowed.
 */
package com.pritalor.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pritalor.android.R;

import com.pritalor.cn.bean.NewBaseBean;

public class ListViewCompat1 extends ListView implements GestureDetector.OnGestureListener,AbsListView.OnScrollListener {
	private static final String TAG = "ListViewCompat";

	/**
	 * The refresh states: 1 idle, 2 pulling, 3 past the release point, 4 refreshing.
	 */
	private static final int TAP_TO_REFRESH = 1;

	private static final int PULL_TO_REFRESH = 2;

	private static final int RELEASE_TO_REFRESH = 3;

	private static final int REFRESHING = 4;

	

	private int mRefreshState;

	private SlideView mFocusedItemView;
	private float paddingKey = 5;

	/**
	 * Captured in init after an off-screen measure, before the header is laid out.
	 */
	private int mRefreshOriginalTopPadding;

	private int mRefreshViewHeight;

	private int mLastMotionY;

	/**
	 * Set when a fling reaches the top row. Cleared when scrolling goes idle and at the start of
	 * onTouchPull.
	 */
	private boolean mBounceHack;
	private View headView = null;
	private TextView headTv;
	private View footView = null;
	public int mCurrentScrollState;
	/**
	 * Static, so one value is shared by every instance; this class reads it but never sets it.
	 */
	public static boolean isScrolled = false;
	public boolean thisOpen = false;
	GestureDetector mGestureDetector;
	/**
	 * The bean under the last touch-down on a valid row. It stays set until the next such down.
	 */
	private NewBaseBean data =null;
	@SuppressWarnings("unused")
	enum HeadState{
		STATE_PULL,
		

	}
	public ListViewCompat1(Context context) {
		super(context);
		init(context);
	}

	public ListViewCompat1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListViewCompat1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs from each constructor, so the header and footer are added before any adapter is set.
	 * The header must be inflated and measured before hideHead uses headTv.
	 */
	private void init(Context context) {
		this.setOnScrollListener(this);
		mGestureDetector = new GestureDetector(context.getApplicationContext(), this);
		initHead();
		measureView(headView);
		mRefreshViewHeight = headView.getMeasuredHeight();
		mRefreshOriginalTopPadding = headView.getPaddingTop();
		mRefreshState = TAP_TO_REFRESH;
		hideHead();

		initFoot();
		hideFoot();
	}

	/**
	 * 对于已经expand的item，如果向上和向下滑动，则必须shrink
	 * */
	public void shrinkListItem(int position) {
		// getChildAt indexes visible children, not adapter positions. A child that is not a
		// SlideView, such as the header, throws ClassCastException, which is only printed.
		View item = getChildAt(position);
		
		if (item != null) {
			try {
				((SlideView) item).shrink();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result=false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// pointToPosition counts the header as position 0. For the header the item is null, so
			// mFocusedItemView keeps its previous value.
			int postion = this.pointToPosition(x, y);
			Log.e(TAG, "postion="+postion);
			if (postion != INVALID_POSITION) {
			 data = (NewBaseBean) this.getItemAtPosition(postion);
			 if(data!=null){
				 mFocusedItemView = data.slideView;
			 }
			}
			break;
		case MotionEvent.ACTION_UP:
			try{
			// With no related items, or any exception such as a null data or bean, the up goes to
			// the normal list handling.
			if(data.bean.getRelateds().size()==0){
				result = super.onTouchEvent(ev);
				return result;
			}
			}catch(Exception e){
				result = super.onTouchEvent(ev);
				return result;
			}
		
			if (mFocusedItemView != null) {
				mFocusedItemView.onRequireTouchEvent(ev);
			}
			Log.d("tag", thisOpen + "Scrolled-----slideview--->" + isScrolled);

			// A scrolled slide marks the row open and swallows the up. The next up on an open row,
			// without scrolling, is also swallowed and closes the mark. Only the up after that
			// reaches the list.
			if (isScrolled) {
				thisOpen = true;
				return false;
			} else if (thisOpen) {
				thisOpen = false;
				return false;
			} else {
				result = super.onTouchEvent(ev);
				return result;
			}
		default:
			break;
		}
		// For down and move, super always runs first. When the bean has related items and a slide
		// view is focused, that view's result replaces super's; with no bean held, false is
		// returned.
		result = super.onTouchEvent(ev);
		if(data != null && data.bean!=null){
			if (data.bean.getRelateds().size() > 0 && mFocusedItemView != null) {
				result = mFocusedItemView.onRequireTouchEvent(ev);
				Log.d(TAG, "touch="+result);
			}
		}else{
			result=false;
		}
		return result;
	}
	

	/**
	 * Always consumes the event. Down records y; up either starts a refresh or jumps past the
	 * header; move stretches the header.
	 */
	private boolean onTouchPull(MotionEvent ev) {
		int y = (int) ev.getY();
		int x = (int) ev.getX();
		mBounceHack = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (!isVerticalScrollBarEnabled()) {
				setVerticalScrollBarEnabled(true);
			}

			if (getFirstVisiblePosition() == 0
					&& mRefreshState != REFRESHING) {

				// Refreshes only in the release state, with the header fully exposed or its top at
				// or below 0. Otherwise a short header selects row 1, hiding it.
				if (((headView.getBottom() >= mRefreshViewHeight || headView
						.getTop() >= 0) && mRefreshState == RELEASE_TO_REFRESH)) {
					// Initiate the refresh
					mRefreshState = REFRESHING;
					prepareForRefresh();
					onRefresh();

				} else if (headView.getBottom() < mRefreshViewHeight
						|| headView.getTop() <= 0) {
					// Abort refresh and scroll down below the refresh view
					setSelection(1);
				}

			}
			if (headView != null) {
				Log.d("ListViewCompat", "touch--up-->" + headView.getVisibility());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "move-->" + mRefreshState);
			// Compares absolute coordinates, not deltas: x=100, y=60 passes because 100 <= 120.
			if (Math.abs(x) <= Math.abs(y) * 2) {
				Log.d(TAG, "move--000>" + mRefreshState);
				if (getFirstVisiblePosition() == 0
						&& mRefreshState != REFRESHING) {
					applyHeaderPadding(ev);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

/**
 * 重置头部高度
 */
	private void resetHeaderPadding() {
		// Restores the top padding captured at init, undoing any stretch.
		headView.setPadding(headView.getPaddingLeft(), mRefreshOriginalTopPadding,
				headView.getPaddingRight(), headView.getPaddingBottom());
	}

	private void resetHeader() {
		Log.d(TAG, "resetHead");
		// Only a non-idle state resets the padding; the text is hidden in every case.
		if (mRefreshState != TAP_TO_REFRESH) {
			mRefreshState = TAP_TO_REFRESH;
			resetHeaderPadding();
		}
		hideHead();
	}

	private void onRefresh() {
	}

	/**
	 * Setting REFRESHING blocks the state changes in onScroll and onTouchPull until resetHeader
	 * runs.
	 */
	private void prepareForRefresh() {
		resetHeaderPadding();
		showHead();
		mRefreshState = REFRESHING;
	}

	private void applyHeaderPadding(MotionEvent ev) {
		// This allows for fancy bounce effect while scrolling up
		// Adjust the header's height by applying some algorithm to top-padding
		final int pointerCount = ev.getHistorySize();

		for (int i = 0; i < pointerCount; i++) {

			if (mRefreshState == RELEASE_TO_REFRESH) {
				// During a stretch the scroll bar is hidden only when fading edges are on;
				// onTouchPull's up turns it back on.
				if (isVerticalFadingEdgeEnabled()) {
					setVerticalScrollBarEnabled(false);
				}

				int historicalY = (int) ev.getHistoricalY(i);
				
				Log.d("tag", mLastMotionY + "padding---000>" + historicalY);
				// With down at 100, a historical point at 400 and a header height of 60, the
				// result is (400-100-60)/1.7 = 141. A drag shorter than the header gives a
				// negative padding, pulling the header up. Each historical point overwrites the
				// last, so the newest wins.
				int topPadding = (int) ((historicalY - mLastMotionY - mRefreshViewHeight) / 1.7);
				Log.d("tag", mRefreshViewHeight + "padding--->" + headView.getPaddingTop());
				// Halves the part beyond three header heights: with a height of 60, a value of 300
				// becomes 180 + 60 = 240.
				if(topPadding > mRefreshViewHeight*3){
					topPadding = mRefreshViewHeight*3 + (topPadding - mRefreshViewHeight*3)/2;
				}
				

				headView.setPadding(headView.getPaddingLeft(),
						 topPadding	,
						headView.getPaddingRight(),
						headView.getPaddingBottom());
			}
		}
	}
	/**
	 * Inflates only once, but every call adds the header again; init makes the one call.
	 */
	public void initHead() {
		if (headView == null) {
			headView = LayoutInflater.from(getContext()).inflate(
					R.layout.lv_head, null);
			headTv = (TextView) headView.findViewById(R.id.lv_head_loading);
		}
		this.addHeaderView(headView);
	}

	public void initFoot() {
		if (footView == null) {
			footView = LayoutInflater.from(getContext()).inflate(
					R.layout.lv_foot, null);
		}
		this.addFooterView(footView);
	}

	public void showHead() {
		if (headView == null) {
			initHead();
		}
		// Toggles only the loading text; the header row itself always stays in the list.
		if (headTv.getVisibility() == View.GONE) {
			headTv.setVisibility(View.VISIBLE);
		}
	}

	public void showFoot() {
		if (footView == null) {
			initFoot();
		}
		if (footView.getVisibility() == View.GONE) {
			footView.setVisibility(View.VISIBLE);
		}
	}

	public void hideHead() {
		headTv.setVisibility(View.GONE);
	}

	public void hideFoot() {
		footView.setVisibility(View.GONE);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.d("tag","state--change--onscroll==>"+mRefreshState);
		// Applies only while a finger drags and no refresh is running. With a 60 px header, a
		// header bottom of 85 (≥ 80) moves to release, and 70 moves to pull.
		if (mCurrentScrollState == SCROLL_STATE_TOUCH_SCROLL && mRefreshState != REFRESHING) {
			if (firstVisibleItem == 0) {
				showHead();
				if ((headView.getBottom() >= mRefreshViewHeight+20 || headView.getTop() >= 0) && mRefreshState != RELEASE_TO_REFRESH) {
					// Release to refresh
					mRefreshState = RELEASE_TO_REFRESH;
				} else if (headView.getBottom() <= mRefreshViewHeight+20 && mRefreshState != PULL_TO_REFRESH) {
					// Pull to Refresh
					mRefreshState = PULL_TO_REFRESH;
					
				}
			} else {
				// Dragging away from the top row returns the header to idle.
				resetHeader();
			}
		} else if (mCurrentScrollState == SCROLL_STATE_FLING
				&& firstVisibleItem == 0 && mRefreshState != REFRESHING) {
			setSelection(1);
			mBounceHack = true;
		} else if (mBounceHack && mCurrentScrollState == SCROLL_STATE_FLING) {
			setSelection(1);
			resetHeader();
		}
		if(headView!=null){
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.d("tag","state--change-->"+scrollState);
		mCurrentScrollState = scrollState;

		if (mCurrentScrollState == SCROLL_STATE_IDLE) {
			mBounceHack = false;
		}

	}
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Measures before any layout pass. A positive fixed height is exact; otherwise the height
		// is unspecified, so the header reports its content height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	/**
	 * None of the gesture callbacks consume anything; only onScroll logs.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d("tag","onScroll--->"+distanceX+"arg3:>"+distanceY);
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
