/*
 * Defines the integer codes shared with the SDK helper. Each permission id is a single bit, so any
 * set of permissions fits in one int mask that is tested with bitwise AND. Action codes,
 * action-list layouts, risk levels and groups are plain small integers compared for equality.
 * SDKHelper starts from PERM_GROUP_ALL as its filter and tests these ids against package bitmaps.
 */
package com.zenralix.security.service.sdkhelper;

public class SDKConstants {

    public static final int SDK_VERSION = 3;

    public static final int FILTER_BY_PRESENT = 1;
    public static final int FILTER_BY_CONFIGURED = 2;

    /**
     * Action codes rise from reject (0) through prompt (1) to accept (2). ACTION_DEFAULT (-1) lies
     * outside that range, and SDKHelper reads a logged -1 as "use the current default".
     */
    public static final int ACTION_ACCEPT = 2;
    public static final int ACTION_PROMPT = 1;
    public static final int ACTION_REJECT = 0;
    public static final int ACTION_DEFAULT = -1;
    
    /**
     * Each id takes its own bit, from bit 0 up to bit 23, so one int can hold any mix of them. A
     * new id must take an unused bit, or masks built from it will match two permissions.
     */
    public static final int PERM_ID_SENDSMS      = 1 << 0;
    public static final int PERM_ID_CALLPHONE    = 1 << 1;
    public static final int PERM_ID_SMSDB        = 1 << 2;
    public static final int PERM_ID_CONTACT      = 1 << 3;
    public static final int PERM_ID_CALLLOG      = 1 << 4;
    public static final int PERM_ID_LOCATION     = 1 << 5;
    public static final int PERM_ID_PHONEINFO    = 1 << 6;
    public static final int PERM_ID_NETDEFAULT   = 1 << 7;
    public static final int PERM_ID_NETWIFI      = 1 << 8;
    public static final int PERM_ID_ROOT         = 1 << 9;
    public static final int PERM_ID_CALLSTATE    = 1 << 10;
    public static final int PERM_ID_CALLMONITOR  = 1 << 11;
    public static final int PERM_ID_VIDEO_RECORDER  = 1 << 12;
    public static final int PERM_ID_SETTINGS     = 1 << 13;
    public static final int PERM_ID_AUTOSTART    = 1 << 14;
    public static final int PERM_ID_NOTIFICATION = 1 << 15;
    public static final int PERM_ID_INSTALL_PACKAGE = 1 << 16;
    public static final int PERM_ID_AUDIO_RECORDER = 1 << 17;
    public static final int PERM_ID_MMSDB        = 1 << 18;
    public static final int PERM_ID_SENDMMS      = 1 << 19;
    public static final int PERM_ID_MOBILE_CONNECTIVITY = 1 << 20;
    public static final int PERM_ID_WIFI_CONNECTIVITY = 1 << 21;
    public static final int PERM_ID_BT_CONNECTIVITY = 1 << 22;
    public static final int PERM_ID_DISABLE_KEYGUARD = 1 << 23;
    
    /**
     * This literal mask is combined with the network group below, so the bits of both count in the
     * full set.
     */
    public static final int PERM_GROUP_MIUI = 16662143;
    /**
     * Bits 7 and 8 give 128 | 256 = 384.
     */
    public static final int PERM_GROUP_NETWORK = PERM_ID_NETDEFAULT | PERM_ID_NETWIFI;
    /**
     * Because the union uses OR, a permission bit set in either group passes the full filter.
     */
    public static final int PERM_GROUP_ALL = PERM_GROUP_MIUI | PERM_GROUP_NETWORK;

    public static final int ACTIONLIST_ACCEPT_PROMPT_REJECT = 0;
    public static final int ACTIONLIST_ACCEPT_REJECT = 1;

    public static final int RISK_LOW = 0;
    public static final int RISK_HIGH = 1;

    public static final int GROUP_SECURITY = 0;
    public static final int GROUP_PRIVACY = 1;
    public static final int GROUP_OTHER = 2;

    /**
     * These filter arrays list ids one by one rather than as a mask. The HIPS list leaves out the
     * two network ids, root, autostart, notification and install-package.
     */
    public static final int PERM_FILTER_HIPS[] = new int[] {
        PERM_ID_SENDSMS, PERM_ID_CALLPHONE, PERM_ID_SMSDB, PERM_ID_CONTACT, PERM_ID_CALLLOG, PERM_ID_LOCATION, PERM_ID_PHONEINFO,  PERM_ID_CALLSTATE, PERM_ID_CALLMONITOR, PERM_ID_VIDEO_RECORDER, PERM_ID_SETTINGS, PERM_ID_AUDIO_RECORDER, PERM_ID_MMSDB, PERM_ID_SENDMMS, PERM_ID_MOBILE_CONNECTIVITY, PERM_ID_WIFI_CONNECTIVITY, PERM_ID_BT_CONNECTIVITY, PERM_ID_DISABLE_KEYGUARD
    };

    public static final int PERM_FILTER_ROOT[] = new int[] {
        PERM_ID_ROOT
    };

    /**
     * Holds the same two bits as PERM_GROUP_NETWORK, in array form.
     */
    public static final int PERM_FILTER_NETWORK[] = new int[] {
        PERM_ID_NETDEFAULT, PERM_ID_NETWIFI
    };
    
}
