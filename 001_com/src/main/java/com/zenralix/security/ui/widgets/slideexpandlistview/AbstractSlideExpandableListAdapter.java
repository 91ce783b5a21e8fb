/*
 * Wraps another BaseAdapter so each list row has a content part that expands and collapses when
 * any of its toggle views is clicked. Every adapter query and observer call is forwarded to the
 * wrapped adapter. getView adds the expand behaviour using the subclass hooks findToggleViews and
 * findContentView. Open rows are tracked per position in expandedStates, while expandedPosition
 * and expandedView name the row opened last; ExpandClickListener and the animation listeners read
 * and write these package fields directly. SavedState writes expandedPosition and the set bits of
 * expandedStates to a Parcel and reads them back.
 */
package com.zenralix.security.ui.widgets.slideexpandlistview;

import android.database.DataSetObserver;
import android.os.Parcel;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.BitSet;

public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter
{
	static class SavedState extends View.BaseSavedState
	{

		public static final android.os.Parcelable.Creator CREATOR = new SavedStateCreator();
		public BitSet expandedStates;
		public int expandedPosition;

		/**
		 * Writes, in order, expandedPosition, the count of set bits, then each set index in
		 * ascending order; a null BitSet writes a count of 0. For example, bits {2, 5} with
		 * position 5 write the ints 5, 2, 2, 5.
		 */
		public void writeToParcel(Parcel parcel, int i)
		{
			super.writeToParcel(parcel, i);
			parcel.writeInt(expandedPosition);
			BitSet bitset = expandedStates != null ? expandedStates : new BitSet();
			parcel.writeInt(bitset.cardinality());
			for(int k = -1; (k = bitset.nextSetBit(k + 1)) != -1;)
				parcel.writeInt(k);

		}

		/**
		 * Reads in the same order writeToParcel writes; the -1 and null defaults are overwritten
		 * straight away.
		 */
		SavedState(Parcel parcel)
		{
			super(parcel);
			expandedStates = null;
			expandedPosition = -1;
			expandedPosition = parcel.readInt();
			int j = parcel.readInt();
			BitSet bitset = new BitSet();
			for(int k = 0; k < j; k++)
				bitset.set(parcel.readInt());

			expandedStates = bitset;
		}


	}


	public static final String TAG = AbstractSlideExpandableListAdapter.class.getSimpleName();
	private BaseAdapter wrappedAdapter;
	SlideExpandListener listener;
	/**
	 * Content view of the row at expandedPosition, or null when unknown; collapse() animates only
	 * when this is set.
	 */
	View expandedView;
	/**
	 * -1 means no row is recorded as open.
	 */
	int expandedPosition;
	private int animationDuration;
	/**
	 * Bit i set means row i is drawn expanded. getView restores visibility from it because list
	 * rows are recycled.
	 */
	BitSet expandedStates;
	/**
	 * Measured content height per position, recorded the first time a row is built and used as the
	 * collapsed negative margin. Once stored, a value stays.
	 */
	private final SparseIntArray heightCache;

	public AbstractSlideExpandableListAdapter(BaseAdapter baseadapter)
	{
		expandedView = null;
		expandedPosition = -1;
		animationDuration = 250;
		expandedStates = new BitSet();
		heightCache = new SparseIntArray(10);
		wrappedAdapter = baseadapter;
	}

	/**
	 * i is the direction passed to SlideExpandAnimation: 0 expands, and any other value collapses.
	 */
	void animateExpansion(View view, int i, android.view.animation.Animation.AnimationListener animationlistener)
	{
		SlideExpandAnimation slideexpandanimation = new SlideExpandAnimation(view, i);
		slideexpandanimation.setDuration(animationDuration);
		if(animationlistener != null)
			slideexpandanimation.setAnimationListener(animationlistener);
		view.startAnimation(slideexpandanimation);
	}

	public boolean areAllItemsEnabled()
	{
		return wrappedAdapter.areAllItemsEnabled();
	}

	/**
	 * Returns false when nothing is open. Otherwise it collapses the open row, animating only if
	 * its view is known, and clears the state immediately rather than when the animation ends.
	 */
	public final boolean collapse()
	{
		int i=0;
		if(expandedPosition != -1)
			i = 1;
		if(i != 0)
		{
			if(expandedView != null)
				animateExpansion(expandedView, 1, new CollapseAnimationListener(this));
			expandedStates.set(expandedPosition, false);
			expandedPosition = -1;
			return true;
		}
		return false;
	}

	public abstract View findContentView(View view);

	public abstract View[] findToggleViews(View view);

	public int getCount()
	{
		return wrappedAdapter.getCount();
	}

	public Object getItem(int i)
	{
		return wrappedAdapter.getItem(i);
	}

	public long getItemId(int i)
	{
		return wrappedAdapter.getItemId(i);
	}

	public int getItemViewType(int i)
	{
		return wrappedAdapter.getItemViewType(i);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = wrappedAdapter.getView(position, convertView, parent);
		View[] togglers = findToggleViews(view);
		View content = findContentView(view);
		// The content is measured here so that its height can be cached below.
		content.measure(view.getWidth(), view.getHeight());
		// Rows are recycled, so a content view recorded as expanded may come back for another
		// position; the reference is dropped unless this is the open position.
		if(content == expandedView && position != expandedPosition)
			expandedView = null;
		if(position == expandedPosition) 
			expandedView = content;
		// Entries are cached on first sight only; -1 is the marker for a missing entry.
		if(heightCache.get(position, -1) == -1)
			heightCache.put(position, content.getMeasuredHeight());
		android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)content.getLayoutParams();
		// Expanded rows show the content with a zero margin. Collapsed rows hide it and pull the
		// margin up by the cached height, so 120 px of content gets bottomMargin -120, the start
		// state SlideExpandAnimation uses for expanding.
		if(expandedStates.get(position))
		{
			content.setVisibility(View.VISIBLE);
			layoutparams.bottomMargin = 0;
		} else
		{
			content.setVisibility(View.GONE);
			layoutparams.bottomMargin = 0 - heightCache.get(position);
		}
		// A fresh ExpandClickListener on each bind ties every toggle to this row's current content
		// view and position, replacing any listener left from a recycled row.
		for(int i=0,cnt = togglers.length; i<cnt;i++)
		{
			View view2 = togglers[i];
			view2.setOnClickListener(new ExpandClickListener(this, content, position));
		}

		return view;
	}

	public int getViewTypeCount()
	{
		return wrappedAdapter.getViewTypeCount();
	}

	public final ListAdapter getWrappedAdapter()
	{
		return wrappedAdapter;
	}

	public boolean hasStableIds()
	{
		return wrappedAdapter.hasStableIds();
	}

	public boolean isEmpty()
	{
		return wrappedAdapter.isEmpty();
	}

	public boolean isEnabled(int i)
	{
		return wrappedAdapter.isEnabled(i);
	}

	/**
	 * Observers registered through this adapter are registered on the wrapped one, so they receive
	 * this notification.
	 */
	public void notifyDataSetChanged()
	{
		wrappedAdapter.notifyDataSetChanged();
	}

	public void notifyDataSetInvalidated()
	{
		wrappedAdapter.notifyDataSetInvalidated();
	}

	public void registerDataSetObserver(DataSetObserver datasetobserver)
	{
		wrappedAdapter.registerDataSetObserver(datasetobserver);
	}

	public final void setListener(SlideExpandListener slideexpandlistener)
	{
		listener = slideexpandlistener;
	}

	public void unregisterDataSetObserver(DataSetObserver datasetobserver)
	{
		wrappedAdapter.unregisterDataSetObserver(datasetobserver);
	}
}
