package com.zenralix.security.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the first fills the layout, the second is a pane whose top part shows at the
 * bottom while closed and which slides up over the first child when opened. The user drags the
 * pane (unless sliding is turned off); on release it settles open or closed, whichever is nearer.
 */
public class SlideUpPaneLayout extends ViewGroup {
	/** Share of the height the closed pane leaves visible. */
	private static final float CLOSED_VISIBLE_RATIO = 0.4f;

	private PanelSlideListener panelSlideListener;
	private boolean canSlide = true;
	private float slideOffset;
	private int slideRange;
	private float lastY;
	private float downY;
	private boolean dragging;
	private final int touchSlop;
	private ValueAnimator settleAnimator;

	public SlideUpPaneLayout(Context context) {
		this(context, null);
	}

	public SlideUpPaneLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideUpPaneLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		panelSlideListener = listener;
	}

	public void setCanSlide(boolean z) {
		canSlide = z;
	}

	public boolean isOpen() {
		return slideOffset == 1.0f;
	}

	public void openPane() {
		smoothSlideTo(1.0f);
	}

	public void closePane() {
		smoothSlideTo(0.0f);
	}

	private View getPane() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
		slideRange = (int) (height * (1.0f - CLOSED_VISIBLE_RATIO));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, width, height);
		}
		View pane = getPane();
		if (pane != null) {
			int top = paneTop();
			pane.layout(0, top, width, top + height);
		}
	}

	private int paneTop() {
		return (int) (slideRange * (1.0f - slideOffset));
	}

	private void applyOffset(float offset) {
		slideOffset = Math.max(0f, Math.min(1f, offset));
		View pane = getPane();
		if (pane != null && slideRange > 0) {
			pane.offsetTopAndBottom(paneTop() - pane.getTop());
			invalidate();
		}
		if (panelSlideListener != null) {
			panelSlideListener.onPanelSlide(slideOffset);
		}
	}

	private void smoothSlideTo(final float target) {
		if (settleAnimator != null) {
			settleAnimator.removeAllListeners();
			settleAnimator.cancel();
			settleAnimator = null;
		}
		// Not laid out yet (or nothing to move): jump straight to the target.
		if (slideRange <= 0 || !isShown() || slideOffset == target) {
			applyOffset(target);
			return;
		}
		settleAnimator = ValueAnimator.ofFloat(slideOffset, target);
		settleAnimator.setDuration((long) (250 * Math.abs(target - slideOffset)) + 50);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = ((Float) animation.getAnimatedValue()).floatValue();
				if (value != target) {
					applyOffset(value);
				}
			}
		});
		settleAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				settleAnimator = null;
				applyOffset(target);
			}
		});
		settleAnimator.start();
	}

	private boolean isOnPane(float y) {
		View pane = getPane();
		return pane != null && y >= pane.getTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canSlide) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && isOnPane(downY) && Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
				lastY = ev.getY();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canSlide) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			return isOnPane(downY);
		case MotionEvent.ACTION_MOVE:
			if (slideRange > 0) {
				dragging = true;
				applyOffset(slideOffset + (lastY - ev.getY()) / slideRange);
			}
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				smoothSlideTo(slideOffset >= 0.5f ? 1.0f : 0.0f);
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}
}
