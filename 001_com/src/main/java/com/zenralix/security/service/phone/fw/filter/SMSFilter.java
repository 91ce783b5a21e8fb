/*
 * Wraps a native spam scorer that is loaded from the smsfilter library and initialised from the
 * spam_filter.db file. handle is the native instance, and 0 means initialisation failed; getScore
 * then returns 0.0 for every text. finalize frees the native instance once and zeroes handle so it
 * is not freed twice.
 */
package com.zenralix.security.service.phone.fw.filter;

import com.zenralix.security.utility.ResourceUnpacker;

public class SMSFilter {

	private int handle;

	private static synchronized native int initSMSFilter(String inFile);

	private static synchronized native float getSMSScore(int handle,
			String winkey);

	private static synchronized native void destroySMSFilter(int handle);

	public SMSFilter() {
		try {
			handle = initSMSFilter(ResourceUnpacker
					.getRawFile("spam_filter.db")
					.getAbsolutePath());
		} catch (Exception e) {
			handle = 0;
		} 
	}

	public final float getScore(String text) {
		boolean flag = handle != 0;
		if (!flag) {
			return 0.0F;
		} else {
			return getSMSScore(handle, text);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		if (handle != 0) {
			destroySMSFilter(handle);
			handle = 0;
		}
		super.finalize();
	}

	static {
		ResourceUnpacker.loadLibrary("smsfilter");
	}
}
