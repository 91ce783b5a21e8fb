/*
 * Handles a choice in the wifi policy dialog. It shows a non-cancelable progress dialog, then
 * starts a thread in which PermissionApplyTask applies policyValues[which] for the wifi permission
 * to every package the service returns and dismisses the dialog.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class WifiPolicyChoiceListener implements DialogInterface.OnClickListener
{
    final NetworkAccessFragment fragment;

	WifiPolicyChoiceListener(NetworkAccessFragment fragment)
	{
        this.fragment = fragment;
	}

	@Override public final void onClick(DialogInterface dialog, int which)
	{
		RotatingProgressDialog progressDialog = new RotatingProgressDialog(fragment.getActivity());
		try
		{
			progressDialog.setMessage(fragment.getString(R.string.applying_permission));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		catch (Exception e)
		{
		}
		// Starts even if showing the progress dialog threw.
		new Thread(new PermissionApplyTask(fragment, fragment.wifiPolicy, NetworkAccessFragment.policyValues[which],
		        progressDialog)).start();
	}
}
