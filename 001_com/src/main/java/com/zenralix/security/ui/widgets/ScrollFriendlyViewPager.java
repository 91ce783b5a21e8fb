package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that leaves mostly vertical drags to the scrolling views of its pages and only takes
 * over horizontal ones.
 */
public class ScrollFriendlyViewPager extends ViewPager {
	private float downX;
	private float downY;

	public ScrollFriendlyViewPager(Context context) {
		super(context);
	}

	public ScrollFriendlyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
