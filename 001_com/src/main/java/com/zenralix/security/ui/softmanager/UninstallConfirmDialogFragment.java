/*
 * On confirmation it switches a hosting AppUninstallActivity to page 1; under any other activity,
 * confirming does nothing.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.softmanager.internal.BaseConfirmFragment;

public final class UninstallConfirmDialogFragment extends BaseConfirmFragment
{
	@Override
	protected final void onConfirmed()
	{
		if(getActivity() instanceof AppUninstallActivity)
			((AppUninstallActivity)getActivity()).showPage(1);
	}
}
