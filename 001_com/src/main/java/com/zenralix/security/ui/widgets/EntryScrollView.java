/*
 * Shows a vertical list of entry rows inside a ScrollView, each row addressed by an id the caller
 * chooses. init places one vertical LinearLayout inside the scroll view. Each append inflates a
 * row, fills an EntryViewHolder, adds the row and a 4 dp spacer view, and maps the id to the
 * holder in itemMap. There are two row kinds: a two-line row with a CheckBox and a one-line row
 * with a ToggleButton, each wired to listeners that are given this view and the id.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenralix.security.R;
import com.zenralix.security.utility.CommonUtils;

public class EntryScrollView extends ScrollView {

	/**
	 * Maps each id to its EntryViewHolder; appending a duplicate id replaces the mapping, but the
	 * earlier row stays on screen.
	 */
	private SparseArray itemMap = new SparseArray();
	private LinearLayout linearLayout;
	/**
	 * Observer registered through setOnItemClickObserver; null until it is set.
	 */
	EntryActionListener observer;

	public EntryScrollView(Context context) {
		super(context);
		init();
	}

	public EntryScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EntryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	/**
	 * A ScrollView hosts only one direct child, so all rows go into this LinearLayout; 4 dp of
	 * padding surrounds the content.
	 */
	private void init() {
		int paddingInPx = (int) CommonUtils.dipToPx(getContext(), 4);
		setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
		linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		addView(linearLayout);
	}

	/**
	 * Shorthand for a two-line row with the icon shown and the checkbox hidden and unchecked.
	 */
	public void append(int id, int topTextResId, int bottomTextResId) {
		append(id, topTextResId, bottomTextResId, true, false, false);
	}

	/**
	 * Always shows the icon; only the checkbox is configurable.
	 */
	public void append(int id, int topTextResId, int bottomTextResId, boolean showCheckBox,
	    boolean checked) {
		append(id, topTextResId, bottomTextResId, true, showCheckBox, checked);
	}

	/**
	 * Resolves both string resources before delegating to the CharSequence version.
	 */
	public void append(int id, int topTextResId, int bottomTextResId,
	    boolean showIcon, boolean showCheckBox, boolean checked) {
		append(id, getContext().getString(topTextResId),
		    getContext().getString(bottomTextResId), showIcon, showCheckBox, checked);
	}

	/**
	 * Resolves the label resource and builds a one-line toggle row.
	 */
	public void append(int itemId, int topTextId, boolean showCheckbox, boolean showIcon) {
		append(itemId, getContext().getString(topTextId), showCheckbox, showIcon);

	}

	public void append(int id, CharSequence topText, CharSequence bottomText) {
		append(id, topText, bottomText, true, false, false);
	}

	public void append(int id, CharSequence topText, CharSequence bottomText, boolean showCheckBox,
	    boolean checked) {
		append(id, topText, bottomText, true, showCheckBox, checked);
	}

	/**
	 * Builds a two-line row. An INVISIBLE icon keeps its space so the text stays aligned, while a
	 * hidden checkbox uses GONE and takes no space. The checked state is set before the listener
	 * is attached, so building the row reports no change.
	 */
	public void append(int id, CharSequence topText, CharSequence bottomText,
	    boolean showIcon, boolean showCheckBox, boolean checked) {
		int parentMarginInPx = (int) CommonUtils.dipToPx(getContext(), 4);
		EntryViewHolder viewHolder = new EntryViewHolder();
		View content = LayoutInflater.from(getContext()).inflate(
		    R.layout.layout_tool_entry_layout, null);
		viewHolder.titleView = (TextView) content.findViewById(R.id.tab_head_text);
		viewHolder.summaryView = (TextView) content.findViewById(R.id.tab_bottom_text);
		viewHolder.checkBox = (CheckBox) content.findViewById(R.id.tab_checkbox);
		viewHolder.iconView = (ImageView) content.findViewById(R.id.tab_image);
		viewHolder.iconView.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
		viewHolder.titleView.setText(topText);
		viewHolder.summaryView.setText(bottomText);
		viewHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
		viewHolder.checkBox.setChecked(checked);

		content.setOnClickListener(new EntryClickListener(this, id));
		viewHolder.checkBox.setOnCheckedChangeListener(new EntryCheckListener(this, id));
		itemMap.put(id, viewHolder);
		linearLayout.addView(content);

		// The spacer is a blank view parentMarginInPx tall that separates this row from the next.
		View divider = new View(getContext());
		linearLayout.addView(divider, new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT, parentMarginInPx));

	}

	/**
	 * Builds a one-line row whose holder has a toggleButton but no checkBox or summaryView; the
	 * toggle starts in the state its layout gives it.
	 */
	public void append(int itemId, CharSequence label, boolean showCheckbox, boolean showIcon) {

		int parentMarginInPx = (int) CommonUtils.dipToPx(getContext(), 4);
		EntryViewHolder viewHolder = new EntryViewHolder();
		View content = LayoutInflater.from(getContext()).inflate(
		    R.layout.layout_single_tool_entry_layout, null);
		viewHolder.titleView = (TextView) content.findViewById(R.id.tab_head_text);
		viewHolder.titleView.setText(label);
		viewHolder.toggleButton = (ToggleButton) content.findViewById(R.id.tab_checkbox);
		viewHolder.iconView = (ImageView) content.findViewById(R.id.tab_image);
		viewHolder.iconView.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
		viewHolder.toggleButton.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);

		content.setOnClickListener(new EntryTapListener(this, itemId));
		viewHolder.toggleButton.setOnCheckedChangeListener(new EntryToggleListener(this, itemId));
		itemMap.put(itemId, viewHolder);
		linearLayout.addView(content);

		View dividerView = new View(getContext());
		linearLayout.addView(dividerView, new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT, parentMarginInPx));

	}

	public void clear() {
		itemMap.clear();
		linearLayout.removeAllViews();
	}

	/**
	 * Returns null for one-line rows, which have no summary, and throws NullPointerException for
	 * an id that was never appended.
	 */
	public TextView getBottomLineTextView(int id) {
		EntryViewHolder holder = (EntryViewHolder) itemMap.get(id);
		return holder.summaryView;
	}

	public TextView getTopLineTextView(int id) {
		EntryViewHolder holder = (EntryViewHolder) itemMap.get(id);
		return holder.titleView;
	}

	/**
	 * Sets whichever control the row has; an unknown id throws NullPointerException.
	 */
	public void setChecked(int id, boolean checked) {

		EntryViewHolder itemHolder = (EntryViewHolder) itemMap.get(id);

		if (itemHolder.checkBox != null) {
			itemHolder.checkBox.setChecked(checked);
		}

		if (itemHolder.toggleButton != null) {
			itemHolder.toggleButton.setChecked(checked);
		}

	}

	/**
	 * Unknown ids are ignored. Disabling hides the icon and enabling shows it, regardless of the
	 * showIcon value the row was built with.
	 */
	public void setItemEnable(int id, boolean enable) {
		EntryViewHolder viewHolder = (EntryViewHolder) itemMap.get(id);
		if (viewHolder != null) {
			if (viewHolder.titleView != null) {
				viewHolder.titleView.setEnabled(enable);
			}
			if (viewHolder.summaryView != null) {
				viewHolder.summaryView.setEnabled(enable);
			}
			if (viewHolder.checkBox != null) {
				viewHolder.checkBox.setEnabled(enable);
			}
			if (viewHolder.toggleButton != null) {
				viewHolder.toggleButton.setEnabled(enable);
			}
			if (viewHolder.iconView != null) {
				if (!enable) {
					viewHolder.iconView.setVisibility(INVISIBLE);
				}
				else {
					viewHolder.iconView.setVisibility(VISIBLE);
				}
			}
		}
	}

	public void setOnItemClickObserver(EntryActionListener observer) {
		this.observer = observer;
	}

	/**
	 * Counts the distinct ids in itemMap, not the layout's children, which also include the
	 * spacers.
	 */
	public int size() {
		return itemMap.size();
	}

	/**
	 * Flips the row's control, which notifies its change listener as a user tap would.
	 */
	public void toggle(int id) {
		EntryViewHolder viewHolder = (EntryViewHolder) itemMap.get(id);
		if (viewHolder.checkBox != null) {
			viewHolder.checkBox.toggle();
		}

		if (viewHolder.toggleButton != null) {
			viewHolder.toggleButton.toggle();
		}
	}

}
