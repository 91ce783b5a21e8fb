/*
 * Takes a broadcast carrying a phone number, asks the provider's handler for a replacement number
 * and stores it as the broadcast result data. When no listener supplies a number, the result data
 * is set to null.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OutgoingCallReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String number = PhoneHalProvider.getInstance().getSimIdFromIntent(intent);
		Log.e("callhal.debug", "number = " + number);
		if(number == null)
			setResultData(null);
		else
			setResultData(number);
	}
}
