package com.zenralix.security.ui.privatephone.keyguard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A level x level grid of dots; the user draws a pattern by dragging through them. The listener
 * hears the start, every added dot and the finished pattern (a list of Cell). The display mode
 * colours the drawn pattern: Correct and Animate in blue, Wrong in red.
 */
public class LockPatternView extends View {
	private int patternLevel = 3;
	private final ArrayList<Cell> pattern = new ArrayList<Cell>();
	private boolean[][] drawn = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	private PatternListener listener;
	private boolean inProgress;
	private boolean tactileFeedback = true;
	private float lastX = -1;
	private float lastY = -1;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setPatternLevel(int level) {
		patternLevel = level;
		clearPattern();
	}

	public int getPatternLevel() {
		return patternLevel;
	}

	public void setOnPatternListener(PatternListener l) {
		listener = l;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		drawn = new boolean[patternLevel][patternLevel];
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
	}

	/**
	 * Throws when the row or column lies outside the grid.
	 */
	public void checkRange(int row, int column) {
		if (row < 0 || row >= patternLevel) {
			throw new IllegalArgumentException("row must be in range 0-" + (patternLevel - 1));
		}
		if (column < 0 || column >= patternLevel) {
			throw new IllegalArgumentException("column must be in range 0-" + (patternLevel - 1));
		}
	}

	/**
	 * SHA-1 of the cells' indexes (row * level + column, one byte each), as lowercase hex.
	 */
	public String patternToSha1(List cells) {
		if (cells == null) {
			return "";
		}
		byte[] bytes = new byte[cells.size()];
		for (int i = 0; i < bytes.length; i++) {
			Cell cell = (Cell) cells.get(i);
			bytes[i] = (byte) (cell.row * patternLevel + cell.column);
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private float cellSize() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / (float) patternLevel;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellSize() * (row + 0.5f);
	}

	private Cell hitCell(float x, float y) {
		float size = cellSize();
		if (size <= 0) {
			return null;
		}
		int column = (int) ((x - getPaddingLeft()) / size);
		int row = (int) ((y - getPaddingTop()) / size);
		if (row < 0 || row >= patternLevel || column < 0 || column >= patternLevel || drawn[row][column]) {
			return null;
		}
		// Only the inner part of a cell counts, so a drag can pass between dots.
		float dx = x - centerX(column);
		float dy = y - centerY(row);
		if (dx * dx + dy * dy > size * size * 0.16f) {
			return null;
		}
		return new Cell(this, row, column);
	}

	private void addCell(Cell cell) {
		drawn[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			listener.onPatternChanged(new ArrayList(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			Cell first = hitCell(x, y);
			if (first != null) {
				inProgress = true;
				if (listener != null) {
					listener.onPatternStart();
				}
				addCell(first);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Cell cell = hitCell(x, y);
			if (cell != null) {
				if (!inProgress) {
					inProgress = true;
					if (listener != null) {
						listener.onPatternStart();
					}
				}
				addCell(cell);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (inProgress && !pattern.isEmpty()) {
				inProgress = false;
				if (listener != null) {
					listener.onPatternEntered(new ArrayList(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int color = displayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF1E88C8;
		linePaint.setColor(color);
		float radius = cellSize() * 0.12f;
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
		}
		if (inProgress && !pattern.isEmpty() && lastX >= 0) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), lastX, lastY, linePaint);
		}
		for (int row = 0; row < patternLevel; row++) {
			for (int column = 0; column < patternLevel; column++) {
				dotPaint.setColor(drawn[row][column] ? color : 0xFFBDBDBD);
				canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
			}
		}
	}
}
