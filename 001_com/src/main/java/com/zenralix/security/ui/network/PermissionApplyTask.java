/*
 * Applies one mode for one permission to every package the service returns for that permission's
 * type id. Each package's OpModes is saved and the change is mirrored into the adapter's items. It
 * runs off the UI thread, then posts NotifyAdapterTask to redraw and dismisses the progress dialog
 * it was handed.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

import java.util.Iterator;
import java.util.Map;

final class PermissionApplyTask implements Runnable
{
    final NetworkAccessFragment fragment;
	private final Permission policy;
	private final int policyType;
	private final RotatingProgressDialog progressDialog;

	PermissionApplyTask(NetworkAccessFragment fragment, Permission policy, int policyType,
	        RotatingProgressDialog progreeDialog)
	{
        this.fragment = fragment;
		this.policy = policy;
		this.policyType = policyType;
		this.progressDialog = progreeDialog;
	}

	@Override public final void run()
	{
		AppTrafficAdapter adapter = (AppTrafficAdapter) fragment.adapter.getWrappedAdapter();
		// The map's keys are package names and its values are their OpModes, as the casts below
		// require.
		Map policies = fragment.permissionService.getPoliciesByFlags(new int[] {policy.getTypeId()});
		Iterator iterator = policies.entrySet().iterator();
		while (iterator.hasNext())
		{
		    Map.Entry entry = (Map.Entry) iterator.next();
		    OpModes opModes = (OpModes) entry.getValue();
		    opModes.setMode(this.policy, this.policyType);
		    fragment.permissionService.savePolicyInfo((String) entry.getKey(), opModes);
		    adapter.updatePolicy((String) entry.getKey(), this.policy, this.policyType);
		}
		try
		{
		    fragment.getActivity().runOnUiThread(new NotifyAdapterTask(this));
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		finally
		{
			// In finally, so the non-cancelable dialog goes away even when getActivity() is null
			// after detach and posting fails.
			this.progressDialog.dismiss();
		}
	}
}
