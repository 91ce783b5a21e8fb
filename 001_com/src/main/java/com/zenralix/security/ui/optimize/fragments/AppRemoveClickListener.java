/*
 * Handles a row's remove button. It reads the position from the view tag and removes that package
 * from the stored whitelist. It then drops the app from the fragment's list at once and tells
 * loader 0 that its content changed, so the list is loaded again.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.support.v4.content.Loader;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.utility.AppPackageFile;

final class AppRemoveClickListener implements OnClickListener
{
	final AppCheckableAdapter adapter;

	AppRemoveClickListener(AppCheckableAdapter appCheckableAdapter)
	{
		this.adapter = appCheckableAdapter;
	}

	public final void onClick(View v)
	{
		int position = (Integer) v.getTag();
		AppPackageFile app = adapter.getItemAt(position);
		new TaskWhitelist(adapter.owner.getActivity()).removePackage(app.getPackageName());
		adapter.owner.removeItem(app);
		Loader loader = adapter.owner.getLoaderManager().getLoader(0);
		loader.onContentChanged();
	}
}
