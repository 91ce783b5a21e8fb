/*
 * Runs on the main thread with one lookup answer and writes it into the detail line only if its
 * call is still the window's current call. The label wins over the marker, which is formatted from
 * its count and category title. The pending values are cleared either way.
 */
package com.zenralix.security.service.phone.callocation;

import com.zenralix.security.service.phone.block.LookupResult;
import com.zenralix.security.service.phone.call.PhoneCall;

final class UpdateTextTask
	implements Runnable
{

	public final void run()
	{
		if(call == owner.currentCall)
			if(owner.detailView != null)
				if(label != null)
					owner.detailView.setText(label);
				else
				if(marker != null)
					owner.detailView.setText(owner.context.getString(0x7f08049f, new Object[] {
						marker.count, marker.categoryTitle
					}));
		owner.pendingMarker = null;
		owner.pendingLabel = null;
	}

	UpdateTextTask(final CallLocationWindow call1, final PhoneCall call, final LookupResult marker, final String label)
	{
		owner = call1;
		this.call = call;
		this.marker = marker;
		this.label = label;
	}

	final CallLocationWindow owner;
	private PhoneCall call;
	private LookupResult marker;
	private String label;
}
