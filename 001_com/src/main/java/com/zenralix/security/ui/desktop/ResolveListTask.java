/*
 * Fills the loading grid from a background load. onPrepare shows the progress view and hides the
 * grid. doInBackground calls DesktopMenuFragment.access$1100 with the activity. onResult swaps the
 * visibility back and binds the returned list, whose elements must be ResolveInfo, with a click
 * listener that fills slot index.
 */
package com.zenralix.security.ui.desktop;

import android.view.View;

import com.zenralix.security.utility.BackgroundTask;

import java.util.List;

final class ResolveListTask extends BackgroundTask {
	final DesktopMenuFragment owner;
	int index;
	
	public ResolveListTask(DesktopMenuFragment owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	protected final void onPrepare() {
		super.onPrepare();
		owner.loadingProgress.setVisibility(View.VISIBLE);
		owner.loadingGrid.setVisibility(View.GONE);
	}
	
	@Override
	protected final void onResult(Object result) {
		final List items = (List) result;
		owner.loadingProgress.setVisibility(View.GONE);
		owner.loadingGrid.setVisibility(View.VISIBLE);
		final ResolveInfoAdapter adapter = new ResolveInfoAdapter(owner, getActivity(), items);
		owner.loadingGrid.setAdapter(adapter);
		owner.loadingGrid.setOnItemClickListener(new ResolveItemClickListener(this, adapter));
	}
	
	@Override
	protected final Object doInBackground() {
		return DesktopMenuFragment.access$1100(getActivity());
	}
}
