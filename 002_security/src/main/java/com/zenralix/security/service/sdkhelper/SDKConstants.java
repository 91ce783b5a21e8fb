/*
 * Shared integer codes for the SDK helper: action values, single-bit permission ids, masks built
 * from those bits, action-list kinds, risk levels and permission groups.
 */
package com.zenralix.security.service.sdkhelper;

public class SDKConstants {
	public static final int SDK_VERSION = 3;
	public static final int FILTER_BY_PRESENT = 0x1;
	public static final int FILTER_BY_CONFIGURED = 0x2;

	public static final int ACTION_ACCEPT = 2;
	public static final int ACTION_PROMPT = 1;
	public static final int ACTION_REJECT = 0;
	/**
	 * The -1 value is what SDKHelper.getAction(EventLog) and getActionEx test for to return the
	 * permission's current default instead.
	 */
	public static final int ACTION_DEFAULT = -1;

	/**
	 * Each permission id is a distinct bit, so ids combine into masks and are tested with &
	 * against package bitmaps and the helper's filter.
	 */
	public static final int PERM_ID_SENDSMS = 0x0001;
	public static final int PERM_ID_CALLPHONE = 0x0002;
	public static final int PERM_ID_SMSDB = 0x0004;
	public static final int PERM_ID_CONTACT = 0x0008;
	public static final int PERM_ID_CALLLOG = 0x0010;
	public static final int PERM_ID_LOCATION = 0x0020;
	public static final int PERM_ID_PHONEINFO = 0x0040;
	public static final int PERM_ID_NETDEFAULT = 0x0080;
	public static final int PERM_ID_NETWIFI = 0x0100;
	public static final int PERM_ID_ROOT = 0x0200;
	public static final int PERM_ID_CALLSTATE = 0x0400;
	public static final int PERM_ID_CALLMONITOR = 0x0800;
	public static final int PERM_ID_RECORDER = 0x1000;
	public static final int PERM_ID_SETTINGS = 0x2000;

	/**
	 * 0x3FFF sets all fourteen id bits; 0x180 is exactly NETDEFAULT plus NETWIFI; 0x3E7F is 0x3FFF
	 * minus 0x180, so every id except the two network ones.
	 */
	public static final int PERM_GROUP_MIUI = 0x3E7F;
	public static final int PERM_GROUP_NETWORK = 0x180;
	public static final int PERM_GROUP_ALL = 0x3FFF;

	public static final int ACTIONLIST_ACCEPT_PROMPT_REJECT = 0;
	public static final int ACTIONLIST_ACCEPT_REJECT = 1;

	public static final int RISK_LOW = 0;
	public static final int RISK_HIGH = 1;

	public static final int GROUP_SECURITY = 0;
	public static final int GROUP_PRIVACY = 1;
	public static final int GROUP_OTHER = 2;

	/**
	 * These are id lists rather than masks; the HIPS list holds eleven ids, every one except ROOT,
	 * NETDEFAULT and NETWIFI.
	 */
	public static final int[] PERM_FILTER_HIPS = { PERM_ID_SENDSMS, PERM_ID_CALLPHONE, PERM_ID_SMSDB, PERM_ID_CONTACT, PERM_ID_CALLLOG,
			PERM_ID_LOCATION, PERM_ID_PHONEINFO, PERM_ID_CALLSTATE, PERM_ID_CALLMONITOR, PERM_ID_RECORDER, PERM_ID_SETTINGS };
	public static final int[] PERM_FILTER_ROOT = { PERM_ID_ROOT };
	public static final int[] PERM_FILTER_NETWORK = { PERM_ID_NETDEFAULT, PERM_ID_NETWIFI };
}
