package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenralix.security.utility.AppGroup;

/**
 * A list whose adapter is a SectionedItemSource: with pinning on, the header of the first
 * visible section stays drawn at the top, pushed up by the next section's header.
 */
public class PinnedHeaderListView extends ListView {
	private boolean pinHeaders = true;
	private View headerView;
	private int headerType = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinHeaders(boolean pin) {
		pinHeaders = pin;
		invalidate();
	}

	/**
	 * The (group, child) position of a row view; child is -1 for a group header.
	 */
	public AppGroup getSectionPositionForView(View view) {
		int position = getPositionForView(view) - getHeaderViewsCount();
		SectionedItemSource source = getSource();
		if (!(source instanceof ExpandableListBase) || position < 0) {
			return new AppGroup(Integer.valueOf(-1), Integer.valueOf(-1));
		}
		ExpandableListBase adapter = (ExpandableListBase) source;
		return new AppGroup(Integer.valueOf(adapter.getGroupPosition(position)),
				Integer.valueOf(adapter.getItemPosition(position)));
	}

	private SectionedItemSource getSource() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof SectionedItemSource ? (SectionedItemSource) adapter : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		SectionedItemSource source = getSource();
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (!pinHeaders || source == null || first < 0 || first >= source.getCount()
				|| getChildCount() == 0) {
			return;
		}
		// The first visible row is itself a header sitting at the top: nothing to pin.
		if (source.getItemPosition(first) == -1 && getChildAt(0).getTop() >= 0) {
			return;
		}
		int type = ((ListAdapter) source).getItemViewType(first - source.getItemPosition(first) - 1);
		View view = source.getItemView(first, type == headerType ? headerView : null);
		headerView = view;
		headerType = type;
		if (view == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		int offset = 0;
		// The next section's header pushes the pinned one up as it reaches it.
		for (int i = 1; i < getChildCount() && first + i < source.getCount(); i++) {
			if (source.getItemPosition(first + i) == -1) {
				int top = getChildAt(i).getTop();
				if (top < view.getMeasuredHeight()) {
					offset = top - view.getMeasuredHeight();
				}
				break;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), offset);
		view.draw(canvas);
		canvas.restore();
	}
}
