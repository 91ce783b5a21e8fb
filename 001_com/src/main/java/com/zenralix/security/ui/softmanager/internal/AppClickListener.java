/*
 * Handles a tap in the app manager list: it takes the tapped app from the adapter, records it on
 * the fragment and opens AppConfigActivity for that app's package.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.ui.softmanager.AppConfigActivity;
import com.zenralix.security.utility.SdkAppFile;

final class AppClickListener
	implements AdapterView.OnItemClickListener
{
	final AppManagerFragment fragment;

	AppClickListener( final AppManagerFragment fragment2 )
	{
		this.fragment = fragment2;
	}

	@Override
	public final void onItemClick( final AdapterView view, final View parent,
			final int position, final long id )
	{
		SdkAppFile selectedApp = fragment.adapter.getAppAt( position );
		// Kept on the fragment so its onResume can re-read this app's policy once the config
		// screen returns.
		fragment.selectedApp = selectedApp;
		final Intent intent = new Intent( fragment.getActivity(),
				AppConfigActivity.class );
		intent.putExtra( "pkg_name", selectedApp.getPackageName() );
		fragment.startActivity( intent );
	}
}
