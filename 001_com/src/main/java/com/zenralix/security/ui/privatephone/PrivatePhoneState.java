package com.zenralix.security.ui.privatephone;

public final class PrivatePhoneState
{
	/**
	 * Process-wide mode shared by all private phone screens. It starts at 0 and is kept only in
	 * memory here.
	 */
	private static long mode = 0L;
	
	/**
	 * Get current phone state mode
	 */
	public static long getMode()
	{
		return mode;
	}
	
	/**
	 * Set current phone state mode
	 */
	public static void setMode(long m)
	{
		mode = m;
	}
	
}
