/*
 * Defines a fixed, process-wide catalog of permission entries and groups them into categories.
 * Each entry's type id is a single bit, and each category's id is the OR of its members' bits; the
 * all-permissions category uses 16383, all 14 bits. revoke clears bits from every category at
 * once, and findCategory and getAllPermissions read the result, all under the class lock. Each
 * entry holds a default risk level matched against RiskLevel ids (3 high, 2 medium, 1 low) and a
 * granted flag.
 */
package com.zenralix.security.service.core;

import android.content.Context;

import com.zenralix.security.R;

public final class Permission extends ResourceItem
{
	/**
	 * Zero means not granted; grantAll is the only method here that changes it, and it sets 3.
	 */
	private int grantedFlags;
	private final int descRes;
	private final int detailRes;
	private int riskLevel;
	private final RiskLevelList levels;
	/**
	 * Android permission strings this entry covers; the array is empty for the entry with id 512.
	 */
	private final String[] permissions;
	private static final PermissionCategory ALL_PERMISSIONS;
	private static final PermissionCategory privacyCategory;
	private static final PermissionCategory callCategory;
	private static final PermissionCategory networkCategory;
	private static final PermissionCategory mediaCategory;
	private static final PermissionCategory[] ALL_CATEGORIES;
	private static final Permission sendSms;
	private static final Permission callPhone;
	private static final Permission outgoingCalls;
	private static final Permission audioSettings;
	private static final Permission readWriteSms;
	private static final Permission readWriteContacts;
	private static final Permission contactsAlt;
	private static final Permission coarseLocation;
	private static final Permission readPhoneState;
	private static final Permission internet;
	private static final Permission internetSecondary;
	private static final Permission camera;
	private static final Permission noPermission;
	private static final Permission writeSettings;

	static {

		// These entries read RiskLevel.ALL_LEVELS and SOME_LEVELS, which starts RiskLevel's own
		// static block first, so those lists are already built when used here.
		sendSms = new Permission(1, R.string.perm_send_sms_title,
				R.string.perm_send_sms_desc, R.string.perm_send_sms_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.SEND_SMS");
		callPhone = new Permission(2, R.string.perm_call_phone_title,
				R.string.perm_call_phone_desc, R.string.perm_call_phone_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.CALL_PHONE",
				"android.permission.MODIFY_PHONE_STATE");
		outgoingCalls = new Permission(1024, R.string.perm_outgoing_calls_title,
				R.string.perm_outgoing_calls_desc, R.string.perm_outgoing_calls_detail, 3,
				RiskLevel.ALL_LEVELS,
				"android.permission.PROCESS_OUTGOING_CALLS");
		audioSettings = new Permission(2048, R.string.perm_audio_settings_title,
				R.string.perm_audio_settings_desc, R.string.perm_audio_settings_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.MODIFY_AUDIO_SETTINGS");
		readWriteSms = new Permission(4, R.string.perm_sms_title,
				R.string.perm_sms_desc, R.string.perm_sms_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.READ_SMS",
				"android.permission.WRITE_SMS");
		// This entry and the next map to the same contacts permission strings, and internet and
		// internetSecondary later share INTERNET, so one Android permission can back more than one
		// entry.
		readWriteContacts = new Permission(8, R.string.perm_contacts_title,
				R.string.perm_contacts_desc, R.string.perm_contacts_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.READ_CONTACTS",
				"android.permission.WRITE_CONTACTS");
		contactsAlt = new Permission(16, R.string.perm_call_log_title,
				R.string.perm_call_log_desc, R.string.perm_call_log_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.READ_CONTACTS",
				"android.permission.WRITE_CONTACTS");
		coarseLocation = new Permission(32, R.string.perm_location_title,
				R.string.perm_location_desc, R.string.perm_location_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.ACCESS_FINE_LOCATION");
		// Only this entry offers SOME_LEVELS (high and low); its default 3 is the HIGH id, which
		// that list contains.
		readPhoneState = new Permission(64, R.string.perm_phone_id_title,
				R.string.perm_phone_id_desc, R.string.perm_phone_id_detail, 3,
				RiskLevel.SOME_LEVELS, "android.permission.READ_PHONE_STATE");
		internet = new Permission(128, R.string.perm_mobile_network_title,
				R.string.perm_mobile_network_desc, R.string.perm_mobile_network_detail, 3,
				RiskLevel.ALL_LEVELS, "android.permission.INTERNET");
		internetSecondary = new Permission(256, R.string.perm_wifi_network_title,
				R.string.perm_wifi_network_desc, R.string.perm_wifi_network_detail, 3,
				RiskLevel.ALL_LEVELS, "android.permission.INTERNET");
		camera = new Permission(4096, R.string.perm_camera_title,
				R.string.perm_camera_desc, R.string.perm_camera_detail, 2,
				RiskLevel.ALL_LEVELS, "android.permission.CAMERA",
				"android.permission.RECORD_AUDIO");
		// No permission strings are passed, so getPermissions returns an empty array for this
		// entry.
		noPermission = new Permission(512, R.string.perm_autostart_title,
				R.string.perm_autostart_desc, R.string.perm_autostart_detail, 2,
				RiskLevel.ALL_LEVELS);
		writeSettings = new Permission(8192, R.string.perm_settings_title,
				R.string.perm_settings_desc, R.string.perm_settings_detail, 3,
				RiskLevel.ALL_LEVELS, "android.permission.WRITE_SETTINGS");
		// Category ids are sums of member bits: 4+8+16+32+64+4096+8192 = 12412 here, 1+2+1024+2048
		// = 3075 for calls and 128+256 = 384 for network. PermissionCategory.revoke clears bits
		// from these ids to build its mask.
		privacyCategory = new PermissionCategory(12412, R.string.perm_group_privacy,
				readWriteSms, readWriteContacts, contactsAlt, coarseLocation,
				readPhoneState, camera, writeSettings);
		callCategory = new PermissionCategory(3075, R.string.perm_group_calls, sendSms,
				callPhone, outgoingCalls, audioSettings);
		networkCategory = new PermissionCategory(384, R.string.perm_group_network,
				new Permission[] { internet, internetSecondary });
		mediaCategory = new PermissionCategory(512, R.string.perm_group_system,
				new Permission[] { noPermission });
		ALL_CATEGORIES = new PermissionCategory[] { privacyCategory, callCategory,
				networkCategory, mediaCategory };
		// ALL_PERMISSIONS is not in ALL_CATEGORIES, so findCategory never returns it, but revoke
		// still updates it.
		ALL_PERMISSIONS = new PermissionCategory(16383, 0, new Permission[] { sendSms,
				callPhone, outgoingCalls, audioSettings, readWriteSms, readWriteContacts,
				contactsAlt, coarseLocation, readPhoneState, internet,
				internetSecondary, noPermission, camera, writeSettings });
	}

	private Permission(final int typeId, final int labelRes, final int descRes,
			final int detailRes, final int riskLevel, final RiskLevelList levels,
			final String... permissions) {
		super(typeId, labelRes);
		this.descRes = descRes;
		this.detailRes = detailRes;
		this.riskLevel = riskLevel;
		this.levels = levels;
		this.permissions = permissions;
		this.grantedFlags = 0;
	}

	/**
	 * Each call rebuilds every category from its full member list, so revokes do not add up:
	 * revoke(4) then revoke(8) leaves only bit 8 removed. Pass the combined bits, such as 12, to
	 * drop both.
	 */
	public static final void revoke(final int n) {
		synchronized (Permission.class) {
			for (int length = ALL_CATEGORIES.length, i = 0; i < length; ++i) {
				ALL_CATEGORIES[i].revoke(n);
			}
			ALL_PERMISSIONS.revoke(n);
		}
	}

	/**
	 * Compares against each category's current mask, not its original id: after revoke(8) the
	 * privacy category reports 12404, so findCategory(12412) returns null. Returns null when
	 * nothing matches.
	 */
	public static final PermissionCategory findCategory(final int typeId) {
		synchronized (Permission.class) {
			int i;
			for (i = 0; i < ALL_CATEGORIES.length; ++i) {
				if (ALL_CATEGORIES[i].getTypeId() == typeId) {
					return ALL_CATEGORIES[i];
				}
			}
			return null;
		}
	}

	public static final PermissionCategory getAllPermissions() {
		synchronized (Permission.class) {
			return Permission.ALL_PERMISSIONS;
		}
	}

	public final int getRiskLevel() {
		return this.riskLevel;
	}

	/**
	 * Entries are shared static instances, so a change here is seen by every user in the process.
	 * A level of 0 is stored as 3, the HIGH id; any other value, including one outside 1 to 3, is
	 * kept unchanged.
	 */
	public final void setRiskLevel(int riskLevel) {
		if (riskLevel == 0) {
			riskLevel = 3;
		}
		this.riskLevel = riskLevel;
	}

	public final int getDescRes() {
		return this.descRes;
	}

	public final int getDetailRes() {
		return this.detailRes;
	}

	public final String getDescription(final Context context) {
		return context.getString(this.descRes);
	}

	public final boolean isGranted() {
		return this.grantedFlags != 0;
	}

	public final int getGrantedFlags() {
		return grantedFlags;
	}

	public final void grantAll() {
		this.grantedFlags = 3;
	}

	public final RiskLevelList getLevels() {
		return this.levels;
	}

	/**
	 * Returns the stored array itself, so edits by a caller change this shared entry.
	 */
	public final String[] getPermissions() {
		return this.permissions;
	}

}
