package com.zenralix.security.service.phone.hal;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Phone state/event callback listener.
 */
public interface CallEventCallback
{
	/**
	 * @param events
	 *            event list.
	 * @param intent
	 *            important extended infos.
	 */
	boolean onCallEventList(int slot, final ArrayList events, final Intent intent);
	
	/**
	 * Like {@link #onCallEventList(int, ArrayList, Intent)}, but with raw data.
	 * 
	 * @param data
	 *            raw data.
	 */
	boolean onCallEventWithData(int slot, final String what, final byte[] data, final Intent intent);
}
