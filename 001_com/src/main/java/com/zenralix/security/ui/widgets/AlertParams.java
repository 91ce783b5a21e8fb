/*
 * Holds the settings for building an alert dialog as public mutable fields that the list adapters
 * and click listeners read directly, for example checkedItems, labelColumn, keepOpenOnChoice and
 * inflater. Only context and inflater are fixed at construction; all other fields are assigned by
 * callers afterwards.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public final class AlertParams {
	public final Context context;
	public final LayoutInflater inflater;
	public CharSequence title;
	public CharSequence message;
	public boolean cancelable;
	public boolean cancelableOnTouch;
	public DialogInterface.OnCancelListener cancelListener;

	public CharSequence positiveText;
	public CharSequence negativeText;
	public CharSequence neutralText;
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	public DialogInterface.OnClickListener neutralListener;

	public boolean isSingleChoice;
	public DialogInterface.OnClickListener itemClickListener;
	public CharSequence[] items;
	public ListAdapter adapter;
	public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
	public int checkedItem;
	public boolean[] checkedItems;
	public String labelColumn;
	public String checkedColumn;
	public Cursor cursor;
	/**
	 * -1 means no position is selected.
	 */
	public int selectedPosition = -1;
	public boolean keepOpenOnChoice;
	public ItemSelectionListener selectionCallback;
	public AdapterView.OnItemSelectedListener itemSelectedListener;

	public boolean hasDefaultBackground;
	public int viewSpacingLeft;
	public int viewSpacingTop;
	public int viewSpacingRight;
	public int viewSpacingBottom;
	public boolean viewSpacingSet = false;
	public boolean inverseBackground;
	public View customView;

	public Drawable icon;
	public DialogInterface.OnKeyListener keyListener;
	public View dialogView;

	public AlertParams(Context context) {
		// Defaults: checkedItem -1 means no single-choice row starts checked, and cancelable,
		// cancel-on-touch and the default background start enabled; other fields keep Java
		// defaults of null, false or 0.
		checkedItem = -1;
		cancelableOnTouch = true;
		hasDefaultBackground = true;
		this.context = context;
		cancelable = true;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
		// context's LayoutInflater.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}
}
