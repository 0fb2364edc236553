// Small working replacement for the pull-to-refresh library: a vertical layout around a refreshable
// view. A drag down while that view is at its top, or up while it is at its bottom, past a
// threshold, then release, starts a refresh and calls the listener; the header shows the state and
// the last-updated label until onRefreshComplete.
package com.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	static final String PULL_LABEL = "Pull to refresh...";
	static final String RELEASE_LABEL = "Release to refresh...";
	static final String REFRESHING_LABEL = "Loading...";

	protected final T mRefreshableView;
	protected final LinearLayout mHeader;
	final TextView mHeaderText, mHeaderSubText;
	private OnRefreshListener2<T> mOnRefreshListener;
	private final int mTouchSlop, mThreshold;
	private float mDownY;
	private int mPullDirection; // 1 down from the top, -1 up from the bottom, 0 none
	private boolean mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

		mHeader = new LinearLayout(context);
		mHeader.setOrientation(VERTICAL);
		mHeaderText = new TextView(context);
		mHeaderText.setText(PULL_LABEL);
		mHeaderSubText = new TextView(context);
		mHeaderSubText.setVisibility(GONE);
		mHeader.addView(mHeaderText);
		mHeader.addView(mHeaderSubText);

		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderSubText.setText(label);
		mHeaderSubText.setVisibility(label == null ? GONE : VISIBLE);
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeaderText.setText(PULL_LABEL);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = event.getY();
			mPullDirection = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
			float dy = event.getY() - mDownY;
			if (dy > mTouchSlop && isReadyForPullStart()) {
				mPullDirection = 1;
			} else if (dy < -mTouchSlop && isReadyForPullEnd()) {
				mPullDirection = -1;
			}
		}
		return mPullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mPullDirection == 0) {
			return false;
		}
		boolean past = (event.getY() - mDownY) * mPullDirection >= mThreshold;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mHeaderText.setText(past ? RELEASE_LABEL : PULL_LABEL);
			break;
		case MotionEvent.ACTION_UP:
			int direction = mPullDirection;
			mPullDirection = 0;
			if (past) {
				mRefreshing = true;
				mHeaderText.setText(REFRESHING_LABEL);
				if (mOnRefreshListener != null) {
					if (direction > 0) {
						mOnRefreshListener.onPullDownToRefresh(this);
					} else {
						mOnRefreshListener.onPullUpToRefresh(this);
					}
				}
			} else {
				mHeaderText.setText(PULL_LABEL);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mPullDirection = 0;
			mHeaderText.setText(PULL_LABEL);
			break;
		}
		return true;
	}
}
