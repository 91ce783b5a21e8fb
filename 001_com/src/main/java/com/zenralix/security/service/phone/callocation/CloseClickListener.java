/*
 * Closes the owning call location window when the close button is clicked.
 */
package com.zenralix.security.service.phone.callocation;

import android.view.View;

final class CloseClickListener
	implements View.OnClickListener
{

	public final void onClick(final View v)
	{
		owner.hide();
	}

	CloseClickListener(final CallLocationWindow _param)
	{
		owner = _param;
	}

	final CallLocationWindow owner;
}
