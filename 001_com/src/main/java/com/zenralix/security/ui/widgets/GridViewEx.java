package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid that shows a centred text instead of its items while loading, and when it has no items.
 */
public class GridViewEx extends GridView {
	private static final int DEFAULT_COLUMNS = 4;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CharSequence emptyText;
	private CharSequence loadingText;
	private boolean loading;

	public GridViewEx(Context context) {
		this(context, null);
	}

	public GridViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(0xFF888888);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
		setWillNotDraw(false);
	}

	public void setDefaultColumn() {
		setNumColumns(DEFAULT_COLUMNS);
	}

	public void setEmptyText(CharSequence text) {
		emptyText = text;
		invalidate();
	}

	public void showLoadingScreen(CharSequence text) {
		loading = true;
		loadingText = text;
		invalidate();
	}

	public void hideLoadingScreen() {
		loading = false;
		invalidate();
	}

	public boolean isLoading() {
		return loading;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (loading) {
			drawCentered(canvas, loadingText);
			return;
		}
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			drawCentered(canvas, emptyText);
			return;
		}
		super.dispatchDraw(canvas);
	}

	private void drawCentered(Canvas canvas, CharSequence text) {
		if (text != null && text.length() > 0) {
			canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f, textPaint);
		}
	}
}
