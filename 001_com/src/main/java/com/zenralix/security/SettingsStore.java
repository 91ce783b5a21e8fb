/*
 * Keeps a fixed table of known setting keys with their default values, and reads and writes them
 * through the ConfigPreferences singleton. Each typed getter looks the key up in the table first.
 * A key absent from the table yields false, 0, 0.0 or null without reading preferences. For a
 * listed key, the entry's default is turned into text, parsed to the requested type, and passed as
 * the fallback to the stored lookup. Setters write any key, listed or not, and commit at once,
 * while listeners are wrapped in SettingChangeRelay objects kept in a map so the same wrapper can
 * be unregistered later.
 */
package com.zenralix.security;

import android.content.SharedPreferences;

import com.zenralix.security.config.ConfigPreferences;

import java.util.HashMap;

public class SettingsStore {
	/**
	 * Maps each key to the SettingEntry built with that same key. It is package-private so
	 * SettingChangeRelay can look keys up, and getDefaults also hands it out. The static block
	 * below fills it once, before any static method of this class can run.
	 */
	static final HashMap defaults;

	static {
		// Plain HashMap with no locking. This class writes it only during class initialization,
		// though getDefaults hands the same map to callers.
		defaults = new HashMap();
		// The default's type matters only through its text, because every getter parses
		// defaultValue.toString(). So Boolean.valueOf(false) reaches getBoolean2 as "false", and
		// getString2 returns the string "false".
		defaults.put("enable_tracing", new SettingEntry("enable_tracing",
				Boolean.valueOf(false)));
		// With a null default, getString2 returns null and the numeric and boolean getters return
		// 0 or false when nothing is stored. The third argument false clears the entry's
		// persistent flag; two-argument entries keep it true.
		defaults.put("app_ver",
				new SettingEntry("app_ver", null, false));
		defaults.put("firstruntime", new SettingEntry("firstruntime",
				Long.valueOf(0L), false));
		defaults.put("lastruntime", new SettingEntry("lastruntime",
				Long.valueOf(0L), false));
		defaults.put("send_error_report", new SettingEntry(
				"send_error_report", Boolean.valueOf(true)));
		defaults.put("last_error_report", new SettingEntry(
				"last_error_report", null));
		defaults.put("feedback", new SettingEntry("feedback", ""));
		defaults.put("send_with_wifi_only", new SettingEntry(
				"send_with_wifi_only", Boolean.valueOf(false)));
		defaults.put("enable_anonymous_report", new SettingEntry(
				"enable_anonymous_report", Boolean.valueOf(true)));
		defaults.put("enable_notification", new SettingEntry(
				"enable_notification", Boolean.valueOf(true)));
		defaults.put("last_log_upload_time", new SettingEntry(
				"last_log_upload_time", Long.valueOf(0L)));

		defaults.put("enable_traffic_monitor", new SettingEntry(
				"enable_traffic_monitor", Boolean.valueOf(true)));
		// Numbers kept as text: getString2 returns "1", while getInt2 parses the same default to
		// 1. A default that is not plain digits, such as "23:00" further down, would make getInt2
		// and getLong2 throw NumberFormatException.
		defaults.put("TrafficBillingDay", new SettingEntry("TrafficBillingDay",
				"1"));
		// The default is -1L, so getLong2("TrafficDataPlan") parses "-1" with Long.parseLong and
		// returns -1 until a value is stored.
		defaults.put("TrafficDataPlan", new SettingEntry("TrafficDataPlan",
				Long.valueOf(-1L)));
		defaults.put("TrafficAlarmSetting", new SettingEntry(
				"TrafficAlarmSetting", Boolean.valueOf(true)));
		defaults.put("TrafficAutoClose", new SettingEntry("TrafficAutoClose",
				Boolean.valueOf(false)));
		defaults.put("TrafficOverproofRemindMonth", new SettingEntry(
				"TrafficOverproofRemindMonth", Boolean.valueOf(false)));
		defaults.put("TrafficOverproofRemindToday", new SettingEntry(
				"TrafficOverproofRemindToday", Boolean.valueOf(false)));
		defaults.put("TrafficOverproofRemindSetTime", new SettingEntry(
				"TrafficOverproofRemindSetTime", Long.valueOf(0L)));
		defaults.put("TrafficAdjust", new SettingEntry("TrafficAdjust",
				Integer.valueOf(0)));
		// Integer default -1, so getInt2 yields -1 when the key has no stored value. getLong2 on
		// the same key would also parse "-1", giving -1L.
		defaults.put("TrafficAdjustDate",
				new SettingEntry("TrafficAdjustDate", Integer.valueOf(-1)));
		defaults.put("traffic_floatwindow", new SettingEntry(
				"traffic_floatwindow", Boolean.valueOf(false)));
		defaults.put("traffic_floatwindow_fixed", new SettingEntry(
				"traffic_floatwindow_fixed", Boolean.valueOf(false)));
		defaults.put("traffic_floatwindow_on_statusbar", new SettingEntry(
				"traffic_floatwindow_on_statusbar", Boolean.valueOf(true)));
		defaults.put("traffic_floatwindow_nofocus", new SettingEntry(
				"traffic_floatwindow_nofocus", Boolean.valueOf(false)));
		defaults.put("traffic_floatwindow_x", new SettingEntry(
				"traffic_floatwindow_x", Integer.valueOf(0)));
		defaults.put("traffic_floatwindow_y", new SettingEntry(
				"traffic_floatwindow_y", Integer.valueOf(0)));
		// Kept as strings "4000" and "15000". getInt2 would parse them to 4000 and 15000, and
		// getString2 returns the text unchanged.
		defaults.put("traffic_refresh", new SettingEntry("traffic_refresh",
				"4000"));
		defaults.put("traffic_autodim", new SettingEntry("traffic_autodim",
				"15000"));
		defaults.put("traffic_floatshow_style", new SettingEntry(
				"traffic_floatshow_style", "0"));
		defaults.put("traffic_auto_update_period", new SettingEntry(
				"traffic_auto_update_period", Integer.valueOf(3)));
		
		
		
		// Each key here has a twin ending in 1 with the same null default, so both members of a
		// pair start out unset and act alike in every getter.
		defaults.put("traffic_operator_province_number",new SettingEntry("traffic_operator_province_number",null));
		defaults.put("traffic_operator_province_number1",new SettingEntry("traffic_operator_province_number1",null));
		defaults.put("traffic_operator_city_number",new SettingEntry("traffic_operator_city_number",null));
		defaults.put("traffic_operator_city_number1",new SettingEntry("traffic_operator_city_number1",null));
		defaults.put("traffic_operator_operator_number",new SettingEntry("traffic_operator_operator_number",null));
		defaults.put("traffic_operator_operator_number1",new SettingEntry("traffic_operator_operator_number1",null));
		defaults.put("traffic_operator_brand_number",new SettingEntry("traffic_operator_brand_number",null));
		defaults.put("traffic_operator_brand_number1",new SettingEntry("traffic_operator_brand_number1",null));

		defaults.put("traffic_query_number",new SettingEntry("traffic_query_number",null));
		defaults.put("traffic_query_number1",new SettingEntry("traffic_query_number1",null));
		defaults.put("traffic_query_content",new SettingEntry("traffic_query_content",null));
		defaults.put("traffic_query_content1",new SettingEntry("traffic_query_content1",null));
		
		defaults.put("traffic_query_number_manual",new SettingEntry("traffic_query_number_manual",null));
		defaults.put("traffic_query_number_manual1",new SettingEntry("traffic_query_number_manual1",null));
		defaults.put("traffic_query_content_manual",new SettingEntry("traffic_query_content_manual",null));
		defaults.put("traffic_query_content_manual1",new SettingEntry("traffic_query_content_manual1",null));
		defaults.put("traffic_query_call_manual",new SettingEntry("traffic_query_call_manual",null));
		defaults.put("traffic_query_call_manual1",new SettingEntry("traffic_query_call_manual1",null));
		// Long zero defaults. getLong2 parses "0" to 0L, and getInt2 would also accept "0" because
		// the text carries no type.
		defaults.put("traffic_send_time", new SettingEntry("traffic_send_time", Long.valueOf(0L)));
		defaults.put("traffic_send_time1", new SettingEntry("traffic_send_time1", Long.valueOf(0L)));

		defaults.put("traffic_discount", new SettingEntry("traffic_discount",	Boolean.valueOf(false)));
		// Float default 0.5f becomes "0.5" through toString, and getFloat2 parses that back to
		// 0.5. getInt2 on this key would throw, because "0.5" is not an integer.
		defaults.put("traffic_discount_rate", new SettingEntry("traffic_discount_rate", Float.valueOf(0.5f)));
		// Time strings that only getString2 reads as written. getBoolean2 would return false,
		// since parseBoolean accepts only "true" in any letter case.
		defaults.put("traffic_discount_start", new SettingEntry("traffic_discount_start",	"23:00"));
		defaults.put("traffic_discount_end", new SettingEntry("traffic_discount_end",	"07:00"));

		defaults.put("enable_phone_firewall", new SettingEntry(
				"enable_phone_firewall", Boolean.valueOf(true)));
		defaults.put("use_ril_filter", new SettingEntry("use_ril_filter",
				Boolean.valueOf(true)));
		defaults.put("delay_unknown_call", new SettingEntry(
				"delay_unknown_call", Boolean.valueOf(true)));
		defaults.put("last_access",
				new SettingEntry("last_access", Integer.valueOf(0)));
		defaults.put("key_words_info",
				new SettingEntry("key_words_info", ""));
		defaults.put("user_defined_whitefilter", new SettingEntry(
				"user_defined_whitefilter", Boolean.valueOf(true)));
		defaults.put("user_defined_blackfilter", new SettingEntry(
				"user_defined_blackfilter", Boolean.valueOf(true)));
		defaults.put("user_defined_contactfilter", new SettingEntry(
				"user_defined_contactfilter", Boolean.valueOf(true)));

		defaults.put("user_defined_smsfilter", new SettingEntry(
				"user_defined_smsfilter", Boolean.valueOf(true)));
		defaults.put("user_defined_keywordfilter", new SettingEntry(
				"user_defined_keywordfilter", Boolean.valueOf(true)));
		defaults.put("user_defined_smartfilter", new SettingEntry(
				"user_defined_smartfilter", Boolean.valueOf(true)));
		
		// The same six boolean entries as the block above, repeated under keys ending in 1, each
		// defaulting to true.
		defaults.put("user_defined_whitefilter1", new SettingEntry(
				"user_defined_whitefilter1", Boolean.valueOf(true)));
		defaults.put("user_defined_blackfilter1", new SettingEntry(
				"user_defined_blackfilter1", Boolean.valueOf(true)));
		defaults.put("user_defined_contactfilter1", new SettingEntry(
				"user_defined_contactfilter1", Boolean.valueOf(true)));

		defaults.put("user_defined_smsfilter1", new SettingEntry(
				"user_defined_smsfilter1", Boolean.valueOf(true)));
		defaults.put("user_defined_keywordfilter1", new SettingEntry(
				"user_defined_keywordfilter1", Boolean.valueOf(true)));
		defaults.put("user_defined_smartfilter1", new SettingEntry(
				"user_defined_smartfilter1", Boolean.valueOf(true)));

		// IPcall
		defaults.put("ipcall_service", new SettingEntry("ipcall_service",
				Boolean.valueOf(false)));
		defaults.put("ipcall_service1", new SettingEntry("ipcall_service1",
				Boolean.valueOf(false)));
		defaults.put("ipcall_type", new SettingEntry("ipcall_type", "1"));
		defaults.put("ipcall_type1", new SettingEntry("ipcall_type1", "1"));
		defaults.put("ipcall_number", new SettingEntry("ipcall_number", ""));
		defaults.put("ipcall_number1", new SettingEntry("ipcall_number1", ""));
		defaults.put("ipcall_exclude_province", new SettingEntry(
				"ipcall_exclude_province", ""));
		defaults.put("ipcall_exclude_province1", new SettingEntry(
				"ipcall_exclude_province1", ""));

		// A string default such as "0" reads as 0 through getInt2 but as false through
		// getBoolean2, because Boolean.parseBoolean("0") is false.
		defaults.put("phoneandmsg_block_rule", new SettingEntry(
				"phoneandmsg_block_rule", "0"));
		defaults.put("phoneandmsg_block_rule1", new SettingEntry(
				"phoneandmsg_block_rule1", "0"));
		defaults.put("beginnighttime", new SettingEntry("beginnighttime",
				"23:00"));
		defaults.put("beginnighttime1", new SettingEntry("beginnighttime1",
				"23:00"));
		// The end times are written "7:00" with a single hour digit, whereas traffic_discount_end
		// above uses "07:00".
		defaults.put("endnighttime",
				new SettingEntry("endnighttime", "7:00"));
		defaults.put("endnighttime1",
				new SettingEntry("endnighttime1", "7:00"));

		defaults.put("nightnotroubleset", new SettingEntry(
				"nightnotroubleset", "0"));
		defaults.put("nightnotroubleset1", new SettingEntry(
				"nightnotroubleset1", "0"));

		defaults.put("show_call_location", new SettingEntry(
				"show_call_location", Boolean.valueOf(true)));
		// Integer defaults -1 and 0 for the two coordinates; getInt2 returns them as they are when
		// nothing has been stored.
		defaults.put("loacation_x_coordinate", new SettingEntry(
				"loacation_x_coordinate", Integer.valueOf(-1)));
		defaults.put("loacation_y_coordinate", new SettingEntry(
				"loacation_y_coordinate", Integer.valueOf(0)));
		defaults.put("call_location_fixed", new SettingEntry(
				"call_location_fixed", Boolean.valueOf(false)));
		defaults.put("call_location_bg",
				new SettingEntry("call_location_bg", "0"));
		defaults.put("phonemsg_firstenter_firewall",
				new SettingEntry("phonemsg_firstenter_firewall",
						Boolean.valueOf(true)));

		defaults.put("phonemsg_dataupload", new SettingEntry("phonemsg_dataupload",
				Boolean.valueOf(false)));
		defaults.put("phone_marker_service", new SettingEntry("phone_marker_service", Boolean.valueOf(true)));
		defaults.put("Pref_Phone_Block_Method", new SettingEntry("Pref_Phone_Block_Method", "3"));
		// Phone : Call And Sms
		defaults.put("misscallalert", new SettingEntry("misscallalert",
				Boolean.valueOf(false)));
		defaults.put("missmsgalert", new SettingEntry("missmsgalert",
				Boolean.valueOf(false)));
		defaults.put("misscalltype",
				new SettingEntry("misscalltype", "0"));
		// A URI string default that getString2 returns unchanged. getBoolean2 would read it as
		// false, and the numeric getters would throw on it.
		defaults.put("misscallring", new SettingEntry(
				"misscallring", "content://settings/system/notification_sound"));
		defaults.put("phone_called_vibrate", new SettingEntry(
				"phone_called_vibrate", Boolean.valueOf(false)));
		defaults.put("misscalltime",
				new SettingEntry("misscalltime", "5"));
		defaults.put("phone_onering_service", new SettingEntry(
				"phone_onering_service", Boolean.valueOf(true)));

		defaults.put("phonemanager_msglog_savetime", new SettingEntry(
				"phonemanager_msglog_savetime", "0"));
		defaults.put("phonemanager_connect_vibrate", new SettingEntry(
				"phonemanager_connect_vibrate", Boolean.valueOf(false)));
		defaults.put("phone_block_unknown_number", new SettingEntry(
				"phone_block_unknown_number", Boolean.valueOf(false)));
		
		// Null defaults, so getString2 returns null for these until a value is set with setString.
		defaults.put("private_encrypt_password",
				new SettingEntry("private_encrypt_password", null));
		defaults.put("private_encrypt_key",
				new SettingEntry("private_encrypt_key", null));
		defaults.put("private_notification", new SettingEntry(
				"private_notification", Boolean.valueOf(true)));
		defaults.put("private_message_ring", new SettingEntry(
				"private_message_ring",
				"content://settings/system/notification_sound"));
		defaults.put("private_message_icon", new SettingEntry(
				"private_message_icon", Integer.valueOf(0)));
		defaults.put("private_call_icon", new SettingEntry(
				"private_call_icon", Integer.valueOf(0)));
		defaults.put("private_notification_text",
				new SettingEntry("private_notification_text", null));
		defaults.put("private_notification_vibrate", new SettingEntry(
				"private_notification_vibrate", Boolean.valueOf(false)));

		// Integer defaults 15, 3 and 0, which getInt2 returns when no value is stored under these
		// keys.
		defaults.put("keyguard_forbid_input_times", new SettingEntry(
				"keyguard_forbid_input_times", Integer.valueOf(15)));
		defaults.put("keyguard_input_error_time", new SettingEntry(
				"keyguard_input_error_time", Integer.valueOf(3)));
		defaults.put("keyguard_residue_time", new SettingEntry(
				"keyguard_residue_time", Integer.valueOf(0)));

		defaults.put("enable_virus_scan", new SettingEntry(
				"enable_virus_scan", Boolean.valueOf(true)));
		defaults.put("last_upgrade_time", new SettingEntry(
				"last_upgrade_time", Long.valueOf(0L), false));
		defaults.put("last_scan_time", new SettingEntry("last_scan_time",
				Long.valueOf(0L), false));
		defaults.put("virus_pattern_ver", new SettingEntry(
				"virus_pattern_ver", "20130812.e", false));
		defaults.put("virus_engine_ver", new SettingEntry(
				"virus_engine_ver", "V2 Beta<Build 77>", false));
		defaults.put("scan_realtimescan", new SettingEntry(
				"scan_realtimescan", Boolean.valueOf(true)));
		defaults.put("virus_auto_update", new SettingEntry(
				"virus_auto_update", Boolean.valueOf(true)));
		defaults.put("virus_auto_period", new SettingEntry(
				"virus_auto_period", Integer.valueOf(1)));
		defaults.put("notification_to_shortcut", new SettingEntry(
				"notification_to_shortcut", Boolean.valueOf(false)));
		defaults.put("toggles_inited", new SettingEntry("toggles_inited",
				Boolean.valueOf(false)));

		defaults.put("forge_sendreport", new SettingEntry("forge_sendreport",
				Boolean.valueOf(true)));
		defaults.put("forge_imei",
				new SettingEntry("forge_imei", Boolean.valueOf(true)));
		defaults.put("forge_location", new SettingEntry("forge_location",
				Integer.valueOf(0)));

		defaults.put("notify_security_event", new SettingEntry(
				"notify_security_event", "0"));
		defaults.put("record_telephony_event", new SettingEntry(
				"record_telephony_event", "0"));

		defaults.put("enable_hips_service", new SettingEntry(
				"enable_hips_service", Boolean.valueOf(false)));

		defaults.put("default_actions", new SettingEntry("default_actions",
				null));

		// Float 40f prints as "40.0", which getFloat2 parses back to 40.0. getInt2 and getLong2
		// would throw on that text.
		defaults.put("OptimizeBootTime", new SettingEntry("OptimizeBootTime",
				Float.valueOf(40f)));
		defaults.put("deepclean", new SettingEntry("deepclean",
				Boolean.valueOf(false)));

		defaults.put("OptimizeRubTime", new SettingEntry("OptimizeRubTime",
				Long.valueOf(0L), false));
		defaults.put("OptimizeSdapkTime", new SettingEntry("OptimizeSdapkTime",
				Long.valueOf(0L), false));

		defaults.put("scan_time",
				new SettingEntry("scan_time", Long.valueOf(0L), false));
		// Integer -1 with the persistent flag cleared; getInt2 returns -1 when nothing is stored.
		defaults.put("scan_record",
				new SettingEntry("scan_record", Integer.valueOf(-1), false));
		defaults.put("scan_cacheclear", new SettingEntry("scan_cacheclear",
				Long.valueOf(0L), false));
		defaults.put("scan_killapp",
				new SettingEntry("scan_killapp", Long.valueOf(0L), false));

		defaults.put("use_password", new SettingEntry("use_password",
				Boolean.valueOf(false)));

		defaults.put("enable_auto_start", new SettingEntry("enable_auto_start",
				Boolean.valueOf(true)));

		defaults.put("virus_scan_count", new SettingEntry("virus_scan_count",
				Integer.valueOf(0), false));
		defaults.put("phone_count",
				new SettingEntry("phone_count", Integer.valueOf(0), false));
		defaults.put("hips_count",
				new SettingEntry("hips_count", Integer.valueOf(0), false));

		defaults.put("last_update_check", new SettingEntry("last_update_check",
				Integer.valueOf(0), false));

		defaults.put("patternvibrate", new SettingEntry("patternvibrate",
				Boolean.valueOf(false)));
		defaults.put("autostart_block_version", new SettingEntry(
				"autostart_block_version", Integer.valueOf(0), false));
		// This key was already put earlier. HashMap.put replaces that entry with this one, and
		// since both default to true the table's content does not change.
		defaults.put("enable_phone_firewall", new SettingEntry(
				"enable_phone_firewall", Boolean.valueOf(true)));

		/* Guide info */
		defaults.put("guide_home_page", new SettingEntry("guide_home_page",
				Boolean.valueOf(false)));
		defaults.put("guide_status_51", new SettingEntry("guide_status_51",
				Integer.valueOf(0)));
		defaults.put("taskmanager_doubletap_first_time", new SettingEntry(
				"taskmanager_doubletap_first_time", Boolean.valueOf(true)));
		defaults.put("taskmanager_singletap_first_time", new SettingEntry(
				"taskmanager_singletap_first_time", Boolean.valueOf(true)));
		defaults.put("home_shortcut_launch_first", new SettingEntry(
				"home_shortcut_launch_first", Boolean.valueOf(true)));

		/** launcher code start **/
		defaults.put("home_entries", new SettingEntry("home_entries",
				"0,1,2,3,4,5,6,7,8,9,10,11", true));
		// The default is a single string with a package and a class name joined by "/", read
		// through getString2.
		defaults.put("default_home_launcher", new SettingEntry(
				"default_home_launcher", "com.android.launcher/com.android.launcher2.Launcher"));
		defaults.put("home_launch_task_manager_mode", new SettingEntry(
				"home_launch_task_manager_mode", Integer.valueOf(2)));
		defaults.put("task_manager_show_whitelist", new SettingEntry(
				"task_manager_show_whitelist",Boolean.valueOf(false)));
		/** launcher code end **/

		defaults.put("adblock_pattern_version", new SettingEntry(
				"adblock_pattern_version", "20130730.c"));
		defaults.put("adblock_require_rescan", new SettingEntry(
				"adblock_require_rescan", Boolean.valueOf(true)));
		defaults.put("adblock_last_scan_time", new SettingEntry(
				"adblock_last_scan_time", Long.valueOf(0L)));

		defaults.put("remove_old_sd_files", new SettingEntry(
				"remove_old_sd_files", Boolean.valueOf(true)));

		defaults.put("approved_beta_version", new SettingEntry(
				"approved_beta_version", null, false));

		defaults.put("shortcut_entry_enable", new SettingEntry(
				"shortcut_entry_enable", Boolean.valueOf(true)));
		defaults.put("shortcut_entry_just_show_when_desktop",
				new SettingEntry("shortcut_entry_just_show_when_desktop",
						Boolean.valueOf(true)));
		// Float defaults 0.0f and 120f. getFloat2 parses "0.0" and "120.0" back to 0.0 and 120.0.
		defaults.put("shortcut_entry_position_x", new SettingEntry(
				"shortcut_entry_position_x", Float.valueOf(0.0f)));
		defaults.put("shortcut_entry_position_y", new SettingEntry(
				"shortcut_entry_position_y", Float.valueOf(120f)));
		defaults.put("shortcut_window_expand", new SettingEntry(
				"shortcut_window_expand", Boolean.valueOf(true)));
		defaults.put("miui_marker_config", new SettingEntry(
				"miui_marker_config", null, false));
		defaults.put("hips_mode", new SettingEntry("hips_mode", ""));
		
		defaults.put("home_first_slide_open", new SettingEntry(
				"home_first_slide_open", Boolean.valueOf(true)));
		defaults.put("home_first_slide_close", new SettingEntry(
				"home_first_slide_close", Boolean.valueOf(true)));
		defaults.put("hips_first_run", new SettingEntry(
				"hips_first_run", Boolean.valueOf(true)));
		defaults.put("home_first_back", new SettingEntry(
				"home_first_back", Boolean.valueOf(true)));
		
		defaults.put("desktop_float_init_page", new SettingEntry(
				"desktop_float_init_page", Integer.valueOf(0)));
		
		defaults.put("lbe_sharing_info", new SettingEntry("lbe_sharing_info", ""));
		// The last entry of the table. Any key added later must use the same string as map key and
		// entry key, because SettingChangeRelay and every getter look entries up by that key.
		defaults.put("home_pane_open", new SettingEntry("home_pane_open", Boolean.valueOf(false)));

	}

	/**
	 * Maps each SettingListener to the SettingChangeRelay registered for it, so removeListener can
	 * unregister the exact wrapper that was added. It is guarded by synchronizing on the map
	 * itself.
	 */
	private static HashMap listeners = new HashMap();

	/**
	 * Returns the live table itself, not a copy, so a caller's changes affect every getter and
	 * SettingChangeRelay.
	 */
	public static HashMap getDefaults() {
		return defaults;
	}

	/**
	 * Wraps the listener so it is told only about keys present in defaults. Adding the same
	 * listener twice replaces its map entry, which leaves the earlier relay registered with no map
	 * entry through which removeListener could reach it.
	 */
	public static void addListener(SettingListener listener) {
		SettingChangeRelay relay = new SettingChangeRelay(listener);
		synchronized (listeners) {
			listeners.put(listener, relay);
		}
		ConfigPreferences.getInstance().registerOnSharedPreferenceChangeListener(
				relay);
	}

	/**
	 * Each setter writes through a fresh editor and commits at once. The boolean returned by
	 * commit() is ignored, and the key need not be in defaults.
	 */
	public static void setFloat(String key, float value) {
		ConfigPreferences.getInstance().edit().putFloat(key, value).commit();
	}

	public static void setInt(String key, int value) {
		ConfigPreferences.getInstance().edit().putInt(key, value).commit();
	}

	public static void setLong(String key, long value) {
		ConfigPreferences.getInstance().edit().putLong(key, value).commit();
	}

	public static void setString(String key, String value) {
		ConfigPreferences.getInstance().edit().putString(key, value).commit();
	}

	public static void setBoolean(String key, boolean value) {
		ConfigPreferences.getInstance().edit().putBoolean(key, value).commit();
	}

	/**
	 * Unknown keys return false without reading preferences. For a known key the default's text
	 * goes through Boolean.parseBoolean. For example, "send_error_report" holds Boolean true, so
	 * "true" parses to true, which is returned when no value is stored.
	 */
	public static boolean getBoolean2(String key) {
		boolean rv = false;
		SettingEntry entry = (SettingEntry) defaults.get(key);
		if (entry != null) {
			// A null default maps to false. Any text other than "true" in any letter case, such as
			// "0", also parses to false.
			boolean defaultVal = entry.defaultValue == null ? false
					: Boolean.parseBoolean(entry.defaultValue.toString());
			rv = ConfigPreferences.getInstance().getBoolean(key, defaultVal);
		}
		return rv;
	}

	/**
	 * Unknown keys return 0. For example, "traffic_auto_update_period" holds Integer 3, whose text
	 * "3" parses to 3 and becomes the fallback for getInt.
	 */
	public static int getInt2(String key) {
		int rv = 0;
		SettingEntry entry = (SettingEntry) defaults.get(key);
		if (entry != null) {
			// parseInt throws NumberFormatException when the default's text is not an integer,
			// such as "0.5" from a Float or "23:00".
			int defaultVal = entry.defaultValue == null ? 0 : Integer
					.parseInt(entry.defaultValue.toString());
			rv = ConfigPreferences.getInstance().getInt(key, defaultVal);
		}
		return rv;
	}

	/**
	 * Removes the map entry and unregisters that same relay while holding the lock, so it pairs
	 * with the relay stored by addListener. For a listener never added, remove returns null, and
	 * that null is what gets passed to unregister.
	 */
	public static void removeListener(SettingListener listener) {
		synchronized (listeners) {
			SharedPreferences.OnSharedPreferenceChangeListener relay = (SharedPreferences.OnSharedPreferenceChangeListener) listeners
					.remove(listener);
			ConfigPreferences.getInstance()
					.unregisterOnSharedPreferenceChangeListener(relay);
		}
	}

	/**
	 * Unknown keys return null. Otherwise a null default stays null and any other default becomes
	 * its toString(), so Integer 0 yields "0". That text is the fallback passed to getString.
	 */
	public static String getString2(String key) {
		String rv = null;
		SettingEntry entry = (SettingEntry) defaults.get(key);
		if (entry != null) {
			rv = entry.defaultValue == null ? null
					: entry.defaultValue.toString();
			rv = ConfigPreferences.getInstance().getString(key, rv);
		}
		return rv;
	}

	/**
	 * Unknown keys return 0. For example, "TrafficDataPlan" holds -1L, giving "-1" and so -1 when
	 * no value is stored.
	 */
	public static long getLong2(String key) {
		long rv = 0;
		SettingEntry entry = (SettingEntry) defaults.get(key);
		if (entry != null) {
			// A null default falls back to rv, which is still 0 here. A default with a decimal
			// point, such as Float 40f printed as "40.0", makes parseLong throw.
			long defaultVal = entry.defaultValue == null ? rv : Long
					.parseLong(entry.defaultValue.toString());
			rv = ConfigPreferences.getInstance().getLong(key, defaultVal);
		}
		return rv;
	}

	/**
	 * Unknown keys return 0.0. For example, "traffic_discount_rate" holds 0.5f, whose text "0.5"
	 * parses to 0.5 as the fallback for getFloat.
	 */
	public static float getFloat2(String key) {

		float rv = 0.0f;
		SettingEntry entry = (SettingEntry) defaults.get(key);
		if (entry != null) {
			// Integer and Long defaults parse too, since "3" or "-1" are valid float text; a null
			// default falls back to 0.0.
			float defaultVal = entry.defaultValue == null ? rv : Float
					.parseFloat(entry.defaultValue.toString());
			rv = ConfigPreferences.getInstance().getFloat(key, defaultVal);
		}
		return rv;
	}

	/**
	 * Deletes the value stored under the key and commits; the key's entry in defaults is left as
	 * it is.
	 */
	public static void removeSetting(String key) {
		ConfigPreferences.getInstance().edit().remove(key).commit();
	}

}
