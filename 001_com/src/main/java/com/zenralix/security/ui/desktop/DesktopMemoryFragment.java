/*
 * Fragment showing running apps in a five-column grid and letting the user stop them. Loader 0, a
 * RunningAppsLoader, fills the shared items list through AppListAdapter. Tapping a cell plays a
 * shrink animation whose listener stops that package, drops the cell and reports a new memory
 * figure to the host, which onAttach requires to implement MemoryUsageCallback. startCalculation
 * stops the unchecked entries on a worker thread. The grid is built in onCreateView and the
 * adapter in onViewCreated, and the loader is started in onActivityCreated, so load results find
 * both.
 */
package com.zenralix.security.ui.desktop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.zenralix.security.ui.widgets.GridViewEx;
import com.zenralix.security.utility.AutoStartUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 桌面内存清理
 */
public final class DesktopMemoryFragment extends Fragment implements LoaderCallbacks,
		OnItemClickListener, OnItemLongClickListener {
	/**
	 * Backing list for AppListAdapter, holding AppEntry objects; the adapter reads and changes it
	 * directly.
	 */
	List items = new ArrayList();
	AppListAdapter adapter;
	private GridViewEx gridView;
	MemoryUsageCallback memoryCallback;

	public final void clearItems() {
		this.adapter.clearItems();
	}

	public final void startCalculation(CalcResultCallback resultCallback) {
		new MemoryCalcThread(this, getActivity(), resultCallback).start();
	}

	/**
	 * Empties the grid and reloads the running apps, as after a clear.
	 */
	public final void refresh() {
		adapter.clearItems();
		// getLoader returns null before initLoader has run, so the reload is skipped then.
		Loader loader = getLoaderManager().getLoader(0);
		if (loader != null)
			loader.forceLoad();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that is not a MemoryUsageCallback fails attachment at once, not on the first
			// removal.
			memoryCallback = (MemoryUsageCallback) activity;
			return;
		} catch (ClassCastException classcastexception) {
			throw new ClassCastException(
					"Activity must implements MemoryUsageCallback interface");
		}
	}

	@Override
	public final Loader onCreateLoader(int i, Bundle bundle) {
		return new RunningAppsLoader(getActivity());
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		// The grid is the whole fragment view, themed through a ContextThemeWrapper around the
		// activity.
		gridView = new GridViewEx(new ContextThemeWrapper(getActivity(),
				com.zenralix.security.R.style.AlertDialog_NoTitle));
		gridView.setSelector(new ColorDrawable(0));
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);
		gridView.setNumColumns(5);
		gridView.setGravity(17);
		gridView.setScrollBarStyle(0x2000000);
		gridView.setEmptyText(getString(com.zenralix.security.R.string.optimizer_no_running_app));
		return gridView;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view,
			int i, long l) {
		// The entry and position are captured now. The listener stops the package when the 300 ms
		// shrink starts and removes the cell at that position when it ends.
		ItemAnimationListener itemanimationlistener = new ItemAnimationListener(this,
				adapter.getItemAt(i), i);
		ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.0F,
				1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		scaleanimation.setInterpolator(new DecelerateInterpolator());
		scaleanimation.setDuration(300L);
		scaleanimation.setAnimationListener(itemanimationlistener);
		view.startAnimation(scaleanimation);
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view,
			int i, long l) {
		AppEntry appentry = adapter.getItemAt(i);
		String s = appentry.getPackageName();
		// An entry with a null package name is ignored on long press, but the press is still
		// consumed.
		if (s != null)
			AutoStartUtils.showAppDetails(getActivity(), s);
		return true;
	}

	@Override
	public final void onLoadFinished(Loader loader, Object obj) {
		List list = (List) obj;
		gridView.hideLoadingScreen();
		adapter.clearItems();
		adapter.setItems(list);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		adapter.clearItems();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reloads only when more than 10 s have passed since
		// DesktopFloatWindowActivity.lastClearTime. A clear 4 s ago keeps the current grid; one 12
		// s ago empties it and shows the loading screen until onLoadFinished hides it.
		if (System.currentTimeMillis()
				- DesktopFloatWindowActivity.lastClearTime > 10000L) {
			if (adapter != null)
				adapter.clearItems();
			Loader loader = getLoaderManager().getLoader(0);
			if (loader != null)
				loader.forceLoad();
			if (gridView != null) {
				gridView.showLoadingScreen("");
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		adapter = new AppListAdapter(this, getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
	}
}
