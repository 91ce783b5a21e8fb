/*
 * A rubbish view tied to a CacheClearViewActivity that clears the selected items off the UI
 * thread.
 */
package com.zenralix.security.ui.optimize;

import android.content.Context;

import com.zenralix.security.ui.optimize.fragments.AbstractRubbishView;

import java.util.List;

final class RubbishClearView extends AbstractRubbishView {
	final CacheClearViewActivity activity;
	
	public RubbishClearView(CacheClearViewActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onClearCache(List list) {
		final CacheClearViewActivity activity = this.activity;
        // The dialog shown here stays up until ClearResultTask dismisses it on the UI thread,
        // after the worker thread has finished removing items.
        activity.loadingDialog.show();
        activity.loadingDialog.setMessage(activity.getString(0x7f080265));
        
		new Thread(new RubbishClearTask(this, list)).start();
	}
}
