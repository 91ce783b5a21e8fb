/*
 * Builds a multi-choice list of RubbishItem rows inside a bottom bar that has a select-all toggle
 * and one clean tab, and keeps the tab label and bar visibility in step with the rows. The rows
 * live in listDatas, which the RubbishAdapter reads. The selection lives only in the ListView's
 * checked positions, so setData and clearSelected both clear the choices before changing
 * listDatas. The click, toggle and clear listeners all receive this view and act through it, and
 * subclasses supply onClearCache.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRubbishView extends LinearLayout
{
	ListViewEx listViewex;
	private BottomBarView bottomBar;
	private StateIndicatorView action;
	/**
	 * Row data read by the adapter. Its positions must line up with the ListView's checked
	 * positions, so every change here goes together with clearChoices.
	 */
	List listDatas;
	RubbishAdapter listAdapter;
	private long maxSize = 0;

	public AbstractRubbishView(Context context)
	{
		super(context);
		listDatas = new ArrayList();
		listAdapter = new RubbishAdapter(this);
		listViewex = new ListViewEx(context);
		listViewex.setAdapter(listAdapter);
		// The loading screen stays up until notifyDataSetChanged first runs, which happens through
		// setData or clearSelected.
		listViewex.showLoadingScreen();
		listViewex.setEmptyText(R.string.system_optimize_text_sdcard_rubbish_empty);
		listViewex.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listViewex.getListView().setOnItemClickListener(new RubbishItemClickListener(this));
		bottomBar = new BottomBarView(context);
		bottomBar.setContentView(listViewex);

		action = bottomBar.newTab();

		bottomBar.showToggle();
		bottomBar.setOnToggleListener(new RubbishSelectAllListener(this));

		action.setActionListener(new RubbishClearListener(this));
		action.setState(3);
		action.setLabel(context.getString(R.string.system_optimize_button_clean));

		bottomBar.addTab(action);
		// Runs once the tab is added. With no data yet the label shows a count of 0 and the bar is
		// hidden.
		updateBottomBar();

		addView(bottomBar.getRootView(), new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	}

	/**
	 * Copies listDatas and removes each row whose position is checked, which leaves the rows to
	 * keep. For example, with rows A, B and C and positions 0 and 2 checked, the result is [B].
	 */
	private List getUnselected()
	{
		List result = new ArrayList(listDatas);
		if (listViewex != null)
		{
			SparseBooleanArray checked = listViewex.getListView().getCheckedItemPositions();

			// The array can hold positions whose value is false, such as a row checked and then
			// unchecked, so each value is tested before that row is removed.
			for (int i = 0; i < checked.size(); i++)
			{
				if (checked.valueAt(i))
				{
					result.remove(listDatas.get(checked.keyAt(i)));
				}
			}
			return result;

		}
		return result;

	}

	final void updateBottomBar()
	{
		// Counts the checked ids in the ListView. For example, two checked rows give a label
		// formatted with 2.
		int count = listViewex.getListView().getCheckItemIds().length;
		action.setLabel(getContext().getString(R.string.system_optimize_button_clean_count, count));
		if (listDatas.size() > 0)
		{
			bottomBar.animateShow();
		}
		else
		{
			bottomBar.hideBar(true);
		}
	}

	public void clearSelected()
	{
		if (listDatas == null || listDatas.isEmpty()) return;
		// Taken before the clear because it looks up listDatas by checked position.
		List unselected = getUnselected();
		listDatas.clear();
		// Without this, the old checked positions would mark the rows that shift into those slots.
		listViewex.getListView().clearChoices();
		listDatas.addAll(unselected);
		updateBottomBar();
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged()
	{
		listViewex.hideLoadingScreen();
		listAdapter.notifyDataSetChanged();
	}

	protected abstract void onClearCache(List KBList);

	public void setData(List result)
	{
		if (listDatas == null)
		{
			listDatas = new ArrayList();
		}
		listDatas.clear();
		listViewex.getListView().clearChoices();
		if (result != null)
		{
			listDatas.addAll(result);
			// maxSize becomes the largest item.size in the new data, starting from 0. When result
			// is null it keeps its earlier value.
			maxSize = 0;
			Iterator i = listDatas.iterator();
			while (i.hasNext())
			{
				// Every element must be a RubbishItem, or this cast throws.
				RubbishItem item = (RubbishItem) i.next();
				maxSize = Math.max(maxSize, item.size);
				// the loader's pre-checked rows start checked in the list, which holds the selection
				listViewex.getListView().setItemChecked(listDatas.indexOf(item), item.checked);
			}
		}
		updateBottomBar();
		notifyDataSetChanged();
	}

}
