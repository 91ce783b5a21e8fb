/*
 * Builds user-facing text for the battery-saving feature: rule conditions, modes, schedules,
 * wake-lock actions, status readings and durations. Each string comes from a resource fetched
 * through the LBEApplication singleton. Most methods fill a StringBuilder piece by piece, joining
 * items with the ideographic comma '、' or the fullwidth comma '，' and then trimming the last
 * separator. Flag-based text relies on the static resourceIdMap, which turns one flag bit into its
 * label resource. The private helpers collectWakeLockFlags and describeWakeLockReasons return
 * fragments that end in a separator, and public callers trim them. describeRule passes its text to
 * describeNamedRule, which calls describeRuleFlags; after class initialization no state changes.
 */
package com.zenralix.security.service.battery.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.Gravity;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryItem;
import com.zenralix.security.service.battery.data.BatteryLimitRange;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.ui.battery.internal.BatteryToastDetailView;
import com.zenralix.security.utility.DeviceSettings;
import com.zenralix.security.utility.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stateless holder of static formatting methods; every method reads resources from the application
 * instance, so it can be called from any component once the application exists.
 */
public final class BatteryMessages {
	// power types and action flags mapped to their label string resources
	private static HashMap resourceIdMap;

	public static String getNoneText() {
		return LBEApplication.getInstance().getString(2131231223);
	}

	public static String getEmptyText() {
		return LBEApplication.getInstance().getString(2131231017);
	}

	/**
	 * Treats the input as a 0–255 scale and converts it to a whole percentage with integer
	 * division, so 128 gives 12800/255 = 50, i.e. "50%", and 255 gives "100%". Zero or negative
	 * input returns a dedicated resource string instead of "0%".
	 */
	public static String formatPercent(int percent) {
		if (percent <= 0) {
			return LBEApplication.getInstance().getString(2131231237);
		}
		return (percent * 100) / 255 + "%";
	}

	/**
	 * The percentage is the stream's value over the maximum that DeviceSettings reports for that
	 * stream, truncated: value 7 with maximum 15 gives 700/15 = 46. The maximum must be non-zero,
	 * or the integer division throws ArithmeticException. Stream types 0–5 and 8 each pick their
	 * own template; any other type uses the default one.
	 */
	public static String formatCapacityPercent(int streamType, int streamVal) {
		String ret = "";
		DeviceSettings deviceSettings = DeviceSettings.getInstance();
		int percent = streamVal * 100 / deviceSettings.getStreamMaxVolume(streamType);
		switch (streamType) {
			case 0 : {
				ret = LBEApplication.getInstance().getString(2131231144,
						percent);
				break;
			}
			case 1 : {
				ret = LBEApplication.getInstance().getString(2131231142,
						percent);
				break;
			}
			case 2 : {
				ret = LBEApplication.getInstance().getString(2131231140,
						percent);
				break;
			}
			case 3 : {
				ret = LBEApplication.getInstance().getString(2131231136,
						percent);
				break;
			}
			case 4 : {
				ret = LBEApplication.getInstance().getString(2131231132,
						percent);
				break;
			}
			case 5 : {
				ret = LBEApplication.getInstance().getString(2131231138,
						percent);
				break;
			}
			case 8 : {
				ret = LBEApplication.getInstance()
						.getString(2131231134, percent);
				break;
			}
			default : {
				ret = LBEApplication.getInstance().getString(2131231130,
						percent);
				break;
			}
		}
		return ret;
	}

	/**
	 * Explains, for a rule match, the condition that matched. The result is never null, because a
	 * null result falls back to the generic string. rule must be non-null for event types 16 and
	 * 32, since those branches dereference it.
	 */
	public static String describeConditionDetail(int eventType, int value,
			int reason, BatteryRule rule) {
		String ret = null;
		Context c = LBEApplication.getInstance();
		switch (eventType) {
			case 16 : {
				BatteryInfo curCondition = rule
						.getCondition();
				// With no level on the condition the mask defaults to bit 4, so only the else
				// branch below can produce text. In the first branch, bits 1 and 2 then fail and
				// the generic fallback is used.
				int mask = 4;
				if (rule.getCondition().hasLevel()) {
					mask = curCondition.getLevel();
				}
				// BatteryUtils.isValidMode on the reason chooses between the bit-1/bit-2 checks
				// and the bit-4 check.
				if (!BatteryUtils.isValidMode(reason)) {
					if ((mask & 1) != 0
							&& value != curCondition.getTemperature()) {
						Object[] values = {curCondition.getTemperature()};
						ret = c.getString(2131231043,
								values);
						break;
					}
					if ((mask & 2) != 0) {
						// The threshold is the condition's temperature minus 5, floored at 5:
						// temperature 30 gives 25, so a value of 20 produces text quoting 25;
						// temperature 8 gives 5.
						int limit = Math.max(5, curCondition.getTemperature() + -5);
						if (value < limit) {
							Object[] values = {limit};
							ret = c.getString(
									2131231045,
									values);
							break;
						}
					}
					break;
				} else {
					if ((mask & 4) != 0) {
						// The threshold is the condition's temperature plus 5, capped at 100: 40
						// gives 45, and 97 gives 100. Only a value at or above it produces text.
						int limit = Math.min(100, 5 + curCondition.getTemperature());
						if (value >= limit) {
							Object[] values = {limit,};
							ret = c.getString(
									2131231046,
									values);
							break;
						}
					}
					break;
				}
			}
			case 1 : {
				ret = c.getString(2131231039);
				break;
			}
			case 2 : {
				ret = c.getString(2131231040);
				break;
			}
			case 4 : {
				ret = c.getString(2131231032);
				break;
			}
			case 8 : {
				ret = c.getString(2131231033);
				break;
			}
			case 32 : {
				// With no matched item the result stays null and the generic fallback text is
				// returned.
				if (rule.getMatchedItem() != null) {
					Object[] objs = {rule.getMatchedItem().getLabel(),};
					ret = c.getString(2131231042, objs);
				}
				break;
			}
			default :
				break;
		}
		// anything not described above falls back to the generic text
		if (ret == null) {
			ret = c.getString(2131231117);
		}
		return ret;
	}

	/**
	 * Like describeConditionDetail, but event 16 states the reading and the rule's value together,
	 * and event 32 names the process. The result is never null; an unknown event type is formatted
	 * into the generic template.
	 */
	public static String describeConditionWithProcess(int eventType, int value,
			String process, BatteryRule rule) {
		String ret = "";
		Context c = LBEApplication.getInstance();
		switch (eventType) {
			case 16 : {
				// Bit 1 of the level mask formats an "=" comparison and bit 2 a ">" comparison;
				// bit 1 wins when both are set. A value of 100 or more uses a separate string in
				// either case.
				if (rule.getCondition().hasLevel()) {
					int mask = rule.getCondition().getLevel();
					if ((mask & 1) != 0) {
						if (value >= 100) {
							ret = c.getString(2131231036);
						} else {
							Object[] values = {value, "=",
									rule.getCondition().getTemperature(),};
							ret = c.getString(2131231035,
									values);
						}
						return ret;
					} else if ((mask & 2) != 0) {
						if (value >= 100) {
							ret = c.getString(2131231036);
						} else {
							Object[] values = {value, ">",
									rule.getCondition().getTemperature(),};
							ret = c.getString(2131231035,
									values);
						}
						return ret;
					}
				}
				// Reached with no level or a level without bits 1 and 2: a value of 20 or more
				// formats a "<" comparison, and a lower value uses a one-argument template.
				if (value >= 20) {
					Object[] args = {value, "<",
							rule.getCondition().getTemperature(),};
					ret = c.getString(2131231035,
							args);
				} else {
					Object[] args = {value,};
					ret = c.getString(2131231037, args);
				}
				break;
			}
			case 1 : {
				ret = c.getString(2131231039);
				break;
			}
			case 2 : {
				ret = c.getString(2131231040);
				break;
			}
			case 4 : {
				ret = c.getString(2131231032);
				break;
			}
			case 8 : {
				ret = c.getString(2131231033);
				break;
			}
			case 32 : {
				// Looks for an entry whose name equals the process. On a match the loop breaks
				// with isTarget true and the entry's label is used; otherwise the raw process name
				// is shown, as it is when the condition has no entries.
				if ((rule.getCondition().getEntriesCount()) > 0) {
					boolean isTarget = false;
					Iterator iterator = rule.getCondition().getEntriesList()
							.iterator();
					while (iterator.hasNext()) {
						BatteryItem item = (BatteryItem) iterator.next();
						if (TextUtils.equals(process, item.getName())) {
							isTarget = true;
							Object[] objs = {item.getLabel(),};
							ret = c.getString(2131231041,
									objs);
							break;
						} else {
							isTarget = false;
						}
					}
					if (!isTarget) {
						Object[] objs = {process,};
						ret = c.getString(2131231041,
								objs);
					}
				} else {
					Object[] args = {process,};
					ret = c.getString(2131231041, args);
				}
				break;
			}
			default :
				Object[] objs = {eventType,};
				ret = c.getString(2131231117, objs);
				break;
		}
		return ret;
	}

	/**
	 * Types 512 to 32768 print their mapped label followed by value as a percentage of total,
	 * truncated: value 30, total 120 gives label + "25%". total must be non-zero for those types.
	 * Type 65536 delegates to formatPercentText and 262144 to formatDuration; any other type
	 * returns null.
	 */
	public static String formatTypePercent(int type, long value, long total) {
		Context c = LBEApplication.getInstance();
		String ret = null;
		switch (type) {
			case 512 :
			case 1024 :
			case 2048 :
			case 4096 :
			case 8192 :
			case 16384 :
			case 32768 :
				ret = c.getString(((Integer) resourceIdMap.get(type)).intValue()) + (value * 100) / total + "%";
				break;
			case 65536 :
				ret = formatPercentText((int) value);
				break;
			case 262144 :
				ret = formatDuration(value);
				break;
		}
		return ret;
	}

	/**
	 * Wraps formatPercent's result, including its zero-or-below text, into a one-argument
	 * template.
	 */
	public static String formatPercentText(int percent) {
		Object[] objs = {formatPercent(percent),};
		String ret = LBEApplication.getInstance().getString(2131231238, objs);
		return ret;
	}

	/**
	 * Only positive durations are formatted through TimeUtils; zero or negative returns a fixed
	 * string. formatDuration below follows the same rule with different resources.
	 */
	public static String formatDurationText(long time) {
		Context c = LBEApplication.getInstance();
		if (time > 0L) {
			Object[] durationdetail = {TimeUtils
					.formatDurationDefault(time),};
			return c.getString(2131231101, durationdetail);
		} else {
			return c.getString(2131231102);
		}
	}

	public static String formatDuration(long duration) {
		if (duration > 0L) {
			Object[] durationdetail = {TimeUtils
					.formatDurationDefault(duration),};
			return LBEApplication.getInstance().getString(2131231239, durationdetail);
		}
		return LBEApplication.getInstance().getString(2131231240);
	}

	/**
	 * Unlike formatDuration, these helpers format the duration even when it is zero or negative.
	 * Each fills a different template, and they differ in argument order.
	 */
	public static String formatDurationLabel(String label, long duration) {
		return LBEApplication.getInstance().getString(2131231228,
				TimeUtils.formatDurationDefault(duration), label);
	}

	public static String formatNamedDuration(String name, long duration) {
		return LBEApplication.getInstance().getString(2131231225,
				new Object[]{name, TimeUtils.formatDurationDefault(duration),});
	}

	public static String formatValueLabel(String label, long value) {
		return LBEApplication.getInstance().getString(2131231229,
				new Object[]{label, value,});
	}

	public static String formatLabelDuration(String label, long duration) {
		return LBEApplication.getInstance().getString(2131231226,
				new Object[]{label, TimeUtils.formatDurationDefault(duration),});
	}

	/**
	 * Each end is shown as a time-of-day word from describeTimeOfDay followed by the clock time.
	 * When the end is earlier than the start, an extra resource string is inserted before the end
	 * part.
	 */
	public static String formatTimeRange(long startAt, long endAt) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		s.append(describeTimeOfDay(startAt));
		s.append(TimeUtils.formatClock(startAt)).append(c
				.getString(2131231245));
		if (endAt < startAt) {
			s.append(c.getString(2131231246));
		}
		s.append(describeTimeOfDay(endAt));
		s.append(TimeUtils.formatClock(endAt));
		return s.toString();
	}

	/**
	 * Returns an empty string when the active mode id is negative, and a fixed string when the id
	 * resolves to no mode. Otherwise it appends the mode name, then a bracketed list of settings
	 * that currently disagree with the mode.
	 */
	public static String describeBatteryEvent(BatteryConfig config) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		if (config.getActiveMode() >= 0L) {
			BatteryMode mode = BatteryUtils.queryBatteryEntry(config.getActiveMode());
			if (mode != null) {
				s.append(c.getString(2131231351))
						.append(mode.getModeName());
				StringBuilder sub = new StringBuilder();
				DeviceSettings deviceSettings = DeviceSettings.getInstance();
				// Airplane mode is compared only when settings can be written, and GPS below only
				// when a settings widget is available. Each switch adds its label when the
				// device's current state equals the negation of the mode's flag.
				if (deviceSettings.canWriteSettings()) {
					boolean currentState = deviceSettings.isAirplaneModeOn();
					boolean configState = !mode.isSwitchOne();
					if (currentState == configState) {
						sub.append(c.getString(2131231127))
								.append('\u3001');
					}
				}
				boolean currentState = deviceSettings.isWifiEnabled();
				boolean configState = !mode.isSwitchTwo();
				if (currentState == configState) {
					sub.append(c.getString(2131231120)).append('\u3001');
				}
				currentState = deviceSettings.isMobileDataEnabled();
				configState = !mode.isSwitchFour();
				if (currentState == configState) {
					sub.append(c.getString(2131231121)).append('\u3001');
				}
				currentState = DeviceSettings.isAutoSyncEnabled();
				configState = !mode.isSwitch32();
				if (currentState == configState) {
					sub.append(c.getString(2131231122)).append('\u3001');
				}
				currentState = deviceSettings.isBluetoothEnabled();
				configState = !mode.isSwitchSixteen();
				if (currentState == configState) {
					sub.append(c.getString(2131231128))
							.append('\u3001');
				}
				if (deviceSettings.hasSettingsWidget()) {
					currentState = deviceSettings.isGpsEnabled();
					configState = !mode.isSwitchEight();
					if (currentState == configState) {
						sub.append(c.getString(2131231124)).append('\u3001');
					}
				}
				currentState = deviceSettings.isHapticFeedbackEnabled();
				configState = !mode.isSwitch64();
				if (currentState == configState) {
					sub.append(c.getString(2131231126))
							.append('\u3001');
				}
				// Brightness counts as a mismatch only when the current level is positive. The
				// lock time is compared exactly against the screen-off timeout.
				int level = deviceSettings.getBrightness();
				if (level > 0 && level != mode.getCfgBright()) {
					sub.append(c.getString(2131231123))
							.append('\u3001');
				}
				if (mode.getLockTime() != deviceSettings
						.getScreenOffTimeout()) {
					sub.append(c.getString(2131231125)).append('\u3001');
				}
				// Only streams with a positive configured volume are compared. The first differing
				// stream adds a single volume label and breaks, so the list holds at most one
				// volume entry.
				Set<Integer> streams = mode.getVolumes().keySet();
				for (Integer str : streams) {
					int stream = str.intValue();
					level = mode.getVolume(stream);
					if (level > 0) {
						level = deviceSettings.getStreamVolume(stream);
						if (level != mode.getVolume(stream)) {
							sub.append(c.getString(2131231129))
									.append('\u3001');
							break;
						}
					}
				}
				// substring drops the trailing '、' before the suffix string and the closing
				// bracket are added.
				if (sub.length() > 0) {
					s
							.append("(")
							.append(sub.substring(0, sub.length() - 1))
							.append(c
									.getString(2131231272))
							.append(")");
				}
			} else {
				s.append(c.getString(2131231016));
			}
		}
		return s.toString();
	}

	/**
	 * Sorts eight mode switches into an on bucket and an off bucket keyed by the switch value, so
	 * each label lands in exactly one. Each non-empty bucket gets its heading, and its final '、'
	 * becomes '，'. Brightness and lock time always follow.
	 */
	public static String describeStatusFlags(BatteryMode mode) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		HashMap<Boolean, StringBuilder> sub = new HashMap<Boolean, StringBuilder>();
		sub.put(true, new StringBuilder());
		sub.put(false, new StringBuilder());
		sub.get(mode.isSwitchOne()).append(c.getString(2131231257))
				.append('\u3001');
		sub.get(mode.isSwitchSixteen()).append(c
				.getString(2131231258))
				.append('\u3001');
		sub.get(mode.isSwitchFour()).append(c.getString(2131231259))
				.append('\u3001');
		sub.get(mode.isSwitchEight()).append(c.getString(2131231260))
				.append('\u3001');
		sub.get(mode.isSwitch64()).append(c
				.getString(2131231261))
				.append('\u3001');
		sub.get(mode.isSwitch32()).append(c.getString(2131231265))
				.append('\u3001');
		sub.get(mode.isSwitchTwo()).append(c.getString(2131231262))
				.append('\u3001');
		sub.get(mode.isSwitch256()).append(c.getString(2131231263))
				.append('\u3001');
		if (sub.get(true).length() > 0) {
			s.append(c.getString(2131231349)).append(sub.get(true));
			s.setCharAt(s.length() - 1, '\uff0c');
		}
		if (sub.get(false).length() > 0) {
			s.append(c.getString(2131231350)).append(sub.get(false));
			s.setCharAt(s.length() - 1, '\uff0c');
		}
		s
				.append(c.getString(2131231238,
						formatPercent(mode.getCfgBright()))).append('\uff0c');
		// A lock time of zero or below goes through formatDuration's non-positive text.
		s.append(formatDuration((long) mode.getLockTime()));
		return s.toString();
	}

	/**
	 * The next start delay appears only above 1024 and is rendered by
	 * Formatter.formatShortFileSize as a byte size, so smaller values are left out. The trigger
	 * tag appears only when non-null.
	 */
	public static String describeRecordDetail(BatterySchedule record) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		s.append(c.getString(2131231230,
				record.getModeName()));
		if (record.getNextStartDelay() > 1024L) {
			s.append(",")
					.append(c.getString(2131231231,
							Formatter
									.formatShortFileSize(c, record
											.getNextStartDelay())));
		}
		if (record.getLastTriggerTag() != null) {
			s.append(",")
					.append(c.getString(2131231232,
							record
									.getLastTriggerTag()));
		}
		return s.toString();
	}

	/**
	 * The charge state picks the prefix. Temperature is read in tenths of a degree, so 305 prints
	 * "30.5°C,". String.format uses the default locale, so the decimal mark can differ.
	 */
	public static String describeBatteryStatus(BatteryStatus status) {
		StringBuilder s = new StringBuilder();
		if (BatteryUtils.isValidMode(status.getCharge())) {
			s.append(LBEApplication.getInstance().getString(2131231050)).append(":");
		} else {
			s.append(LBEApplication.getInstance().getString(2131231256)).append(":");
		}
		s.append(status.getLevel());
		s.append("%,");
		s.append(String.format("%.1f\u00b0C,", status.getTemperature()
				/ 10.0f));
		s.append(String.format("%dmV", status
				.getVoltage()));
		return s.toString();
	}

	/**
	 * When the rule has a match range, its condition detail comes first. The fixed string always
	 * follows, and describeNamedRule then adds the rule's flags and last run size.
	 */
	public static String describeRule(BatteryRule rule) {
		StringBuilder s = new StringBuilder();
		BatteryLimitRange range = rule.getMatch();
		if (range != null) {
			int eventType = range.eventType;
			int value = range.value;
			s.append(describeConditionDetail(eventType, value, range.state, rule));
			s.append('\uff0c');
		}
		Context c = LBEApplication.getInstance();
		s.append(c.getString(2131231066));
		return describeNamedRule(s.toString(), rule);
	}

	/**
	 * Checks the condition kinds in a fixed priority: voltage, then temperature, then scale, then
	 * the entry list. Only the first one present is described. With no entries, the builder is
	 * cleared so the generic text replaces the prefix.
	 */
	public static String describeLimit(BatteryInfo info) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder().append(c
				.getString(2131231243));
		if (info.hasVoltage()) {
			if (info.getVoltage() == 0) {
				s.append(c.getString(2131231033));
			} else {
				s.append(c.getString(2131231032));
			}
		} else if (info.hasTemperature()) {
			int charge = info.getTemperature();
			// A missing level defaults the mask to bit 4. Under bit 4, values up to 20 use one
			// template and higher values use two strings. Without bit 4, a value of 100 or more
			// uses a fixed string, and otherwise bit 2 chooses between two comparison templates.
			int mask = 4;
			if (info.hasLevel()) {
				mask = info.getLevel();
			}
			if ((mask & 4) != 0) {
				if (charge <= 20) {
					Object[] values = {charge,};
					s.append(c.getString(2131231048, values));
				} else {
					s.append(c.getString(2131231049));
					Object[] values = {charge,};
					s.append(c.getString(2131231045,
							values));
				}
			} else if (charge >= 100) {
				s.append(c.getString(2131231047));
			} else {
				if ((mask & 2) != 0) {
					s.append(c.getString(2131231050));
					Object[] values = {charge,};
					s.append(c.getString(2131231046,
							values));
				} else {
					s.append(c.getString(2131231050));
					Object[] values = {charge,};
					s.append(c.getString(2131231044,
							values));
				}
			}
		} else if (info.hasScale()) {
			if (info.getScale() == 0) {
				s.append(c.getString(2131231040));
			} else {
				s.append(c.getString(2131231039));
			}
		} else {
			if ((info.getEntriesCount()) > 0) {
				Iterator iterator = info.getEntriesList()
						.iterator();
				while (iterator.hasNext()) {
					BatteryItem item = (BatteryItem) iterator.next();
					s.append(item.getLabel()).append('\u3001');
				}
				// setLength cuts the '、' left after the last label before the suffix is appended.
				s.setLength(s.length() - 1);
				s.append(c.getString(2131231051));
			} else {
				s.setLength(0);
				s.append(c.getString(2131231117));
			}
		}
		return s.toString();
	}

	/**
	 * Compact form used by describeLimitWithWakeLock. For temperature, bit 2 is tested before bit
	 * 4, and the thresholds are offset by 5 and clamped as in describeConditionDetail: charge 3
	 * under bit 2 shows 5, and 98 under bit 4 shows 100.
	 */
	private static String describeLimitShort(BatteryInfo info) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		if (info.hasVoltage()) {
			if (info.getVoltage() == 0) {
				s.append(c.getString(2131231032));
			} else {
				s.append(c.getString(2131231033));
			}
		} else if (info.hasTemperature()) {
			int charge = info.getTemperature();
			int mask = 4;
			if (info.hasLevel()) {
				mask = info.getLevel();
			}
			if ((mask & 2) != 0) {
				s.append(c.getString(2131231049));
				Object[] values = {Math.max(5, charge - 5),};
				s.append(c.getString(2131231045,
						values));
			} else if ((mask & 4) != 0) {
				s.append(c.getString(2131231050));
				Object[] values = {Math.min(100, charge + 5),};
				s.append(c.getString(2131231046,
						values));
			} else {
				Object[] values = {charge,};
				s.append(c.getString(2131231043, values));
			}
		} else if (info.hasScale()) {
			if (info.getScale() == 0) {
				s.append(c.getString(2131231039));
			} else {
				s.append(c.getString(2131231040));
			}
		} else {
			if ((info.getEntriesCount()) > 0) {
				Iterator iterator = info.getEntriesList()
						.iterator();
				while (iterator.hasNext()) {
					BatteryItem item = (BatteryItem) iterator.next();
					s.append(item.getLabel()).append('\u3001');
				}
				s.setLength(s.length() - 1);
				s.append(c.getString(2131231052));
			} else {
				s.setLength(0);
				s.append(c.getString(2131231117));
			}
		}
		return s.toString();
	}

	/**
	 * Bit 0x20000000 of the action's start time adds an extra clause. When the action has no
	 * duration, or a negative one, its flag and reason fragments are listed before the closing
	 * string. Otherwise only the closing string is added. The final '，' is removed.
	 */
	public static String describeLimitWithWakeLock(BatteryInfo info,
			BatteryStats action) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		String limit = describeLimitShort(info);
		s.append(c.getString(2131231243)).append(limit);
		s.append(c.getString(2131231244)).append('\uff0c');
		if ((action.getStartTime() & 0x20000000L) != 0L) {
			s.append(c.getString(2131231092)).append('\uff0c');
		}
		if ((!action.hasDuration()) || (action.getDuration() < 0L)) {
			StringBuilder opt = new StringBuilder();
			Pair flags = collectWakeLockFlags(action);
			// A length above 1 means the fragment holds at least one label plus its separator, not
			// just a lone separator.
			if (((String) flags.first).length() > 1) {
				opt.append((String) flags.first);
			}
			if (((String) flags.second).length() > 1) {
				opt.append((String) flags.second);
			}
			opt.append(describeWakeLockReasons(action));
			// The last character is a '、' from one of the fragments and is dropped before the
			// closing string.
			if (opt.length() > 1) {
				s
						.append(opt.substring(0, opt.length() - 1))
						.append(c
								.getString(2131231079))
						.append('\uff0c');
			}
		} else {
			s.append(c.getString(2131231079)).append('\uff0c');
		}
		if (s.length() > 0) {
			s.setLength(s.length() - 1);
		}
		return s.toString();
	}

	/**
	 * Collects up to four lines: the time range (only when both time and duration are present),
	 * two level states and the joined entry labels. The final newline is cut off, and an empty
	 * message returns "".
	 */
	public static String describeNotify(BatteryHistory msg) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		if (msg.hasTimeMillis() && msg.hasDurationMillis()) {
			s
					.append(formatTimeRange(msg.getTimeMillis(), msg.getDurationMillis()))
					.append(c
							.getString(2131231069))
					.append('\n');
		}
		if (msg.hasStartLevel()) {
			if (msg.getStartLevel() == 0) {
				s.append(c.getString(2131231088)).append('\n');
			} else {
				s.append(c.getString(2131231087)).append('\n');
			}
		}
		if (msg.hasEndLevel()) {
			if (msg.getEndLevel() == 0) {
				s.append(c.getString(2131231085)).append('\n');
			} else {
				s.append(c.getString(2131231084)).append('\n');
			}
		}
		if ((msg.getEntriesCount()) > 0) {
			Iterator iterator = msg.getEntriesList()
					.iterator();
			while (iterator.hasNext()) {
				BatteryItem item = (BatteryItem) iterator.next();
				s.append(item.getLabel()).append('\u3001');
			}
			s.setLength(s.length() - 1);
			s.append(c.getString(2131231089)).append('\n');
		}
		if (s.length() > 0) {
			return s.substring(0, s.length() - 1);
		}
		return s.toString();
	}

	/**
	 * Same layout as formatTimeRange, but separated by "-" and wrapped in brackets after a fixed
	 * prefix.
	 */
	public static String describeRecordTimeRange(BatterySchedule record) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder()
				.append(c.getString(2131231255)).append("(");
		s.append(describeTimeOfDay(record.getStartTime()));
		s.append(TimeUtils.formatClock(record.getStartTime())).append("-");
		if (record.getEndTime() < record.getStartTime()) {
			s.append(c.getString(2131231246));
		}
		s.append(describeTimeOfDay(record.getEndTime()));
		s.append(TimeUtils.formatClock(record.getEndTime())).append(")");
		return s.toString();
	}

	/**
	 * The mode name always appears. The trigger tag is added when non-null and a fixed clause when
	 * isFlagC is set, each after ",".
	 */
	public static String describeRecordShort(BatterySchedule record) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		s.append(c.getString(2131231233,
				record.getModeName()));
		if (record.getLastTriggerTag() != null) {
			s.append(",").append(c.getString(2131231234,
					record
							.getLastTriggerTag()));
		}
		if (record.isFlagC()) {
			s.append(",").append(c.getString(2131231235));
		}
		return s.toString();
	}

	/**
	 * Returns null when the rule's delay is zero or negative, so callers must handle null.
	 */
	public static String describeRuleDuration(BatteryRule rule) {
		Context c = LBEApplication.getInstance();
		if (rule.getDelayTime() > 0L) {
			Object[] times = {TimeUtils.formatDurationDefault(
					rule.getDelayTime()),};
			return c.getString(2131231074, times);
		}
		return null;
	}

	/**
	 * Combines the enabled and disabled flag lists, a cycle description, the reason list and the
	 * item labels. Each section ends with a separator, and the final one is trimmed. An action
	 * with none of these yields "".
	 */
	public static String describeWakeLock(BatteryStats action) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		Pair flags = collectWakeLockFlags(action);
		if (((String) flags.first).length() > 1) {
			s.append(c.getString(2131231349))
					.append((String) flags.first);
			s.setCharAt(s.length() - 1, '\uff0c');
		}
		if (((String) flags.second).length() > 1) {
			s.append(c.getString(2131231350))
					.append((String) flags.second);
			s.setCharAt(s.length() - 1, '\uff0c');
		}
		String desc = "";
		// A cycle description appears only when checkActionFlag on 128 returns something other
		// than -1. Cycle counts 0–5 each pick a string, and any other count adds nothing.
		int reasonAdjust = BatteryRule
				.checkActionFlag(action, 128);
		if (reasonAdjust != -1) {
			Context c1 = LBEApplication.getInstance();
			if (action.getCycles() == 5) {
				desc = c1.getString(2131231147);
			} else if (action.getCycles() == 4) {
				desc = c1.getString(2131231146);
			} else if (action.getCycles() == 0) {
				desc = c1.getString(2131231149);
			} else if (action.getCycles() == 1) {
				desc = c1.getString(2131231150);
			} else if (action.getCycles() == 2) {
				desc = c1.getString(2131231151);
			} else if (action.getCycles() == 3) {
				desc = c1.getString(2131231152);
			} else {
				desc = "";
			}
		} else {
			desc = "";
		}
		if (desc.length() > 0) {
			s.append(desc).append('\uff0c');
		}
		desc = describeWakeLockReasons(action);
		if (desc.length() > 0) {
			s.append(c.getString(2131231360)).append(desc);
			s.setCharAt(s.length() - 1, '\uff0c');
		}
		// Item labels are not preceded by '，', so the final trim removes the last '、' of this
		// list.
		if ((action.getItemsCount()) > 0) {
			s.append(c.getString(2131231368));
			Iterator iterator = action.getItemsList()
					.iterator();
			while (iterator.hasNext()) {
				BatteryItem item = (BatteryItem) iterator.next();
				s.append(item.getLabel()).append('\u3001');
			}
		}
		if (s.length() > 0) {
			s.setLength(s.length() - 1);
		}
		return s.toString();
	}

	/**
	 * Tests ten bits of the action's end time in a fixed order, which sets the display order. Each
	 * set bit appends its resourceIdMap label and a '、': an end time with bits 128 and 512 set
	 * gives two labels. The trailing '、' is left for callers to strip.
	 */
	private static String describeWakeLockReasons(BatteryStats action) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		List flags = new ArrayList();
		flags.add(128);
		flags.add(65536);
		flags.add(262144);
		flags.add(512);
		flags.add(1024);
		flags.add(4096);
		flags.add(2048);
		flags.add(8192);
		flags.add(16384);
		flags.add(32768);
		Iterator iterator = flags.iterator();
		while (iterator.hasNext()) {
			int flag = ((Integer) iterator.next()).intValue();
			int result;
			if ((action.getEndTime() & flag) == 0L) {
				result = -1;
			} else {
				result = 1;
			}
			if (result != -1) {
				s.append(c.getString(((Integer) resourceIdMap.get(flag)).intValue()))
						.append('\u3001');
			}
		}
		return s.toString();
	}

	/**
	 * A resolved rule shows its resolved name in place of the wake-lock description. The four high
	 * option bits, when checkActionFlag returns 1, are then joined with '，'. If none apply, the
	 * trailing '，' of the first part is removed.
	 */
	public static String describeRuleFlags(BatteryRule rule) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		if (rule.getResolved() != null) {
			s.append(c.getString(2131231349)).append(rule
					.getResolvedName()).append('\uff0c');
		} else {
			String wk = describeWakeLock(rule
					.getAction());
			// A length above 1 skips both an empty description and a one-character one.
			if (wk.length() > 1) {
				s.append(wk).append('\uff0c');
			}
		}
		BatteryStats action = rule.getAction();
		Context c1 = LBEApplication.getInstance();
		StringBuilder s1 = new StringBuilder();
		int result = BatteryRule.checkActionFlag(action, 268435456);
		if (result == 1) {
			s1.append(c1.getString(2131231055)).append('\uff0c');
		}
		result = BatteryRule.checkActionFlag(action, 536870912);
		if (result == 1) {
			s1.append(c1.getString(2131231056)).append('\uff0c');
		}
		result = BatteryRule.checkActionFlag(action, 1073741824);
		if (result == 1) {
			s1.append(c1.getString(2131231057)).append('\uff0c');
		}
		result = BatteryRule.checkActionFlag(action, Integer.MIN_VALUE);
		if (result == 1) {
			s1.append(c1.getString(2131231054)).append('\uff0c');
		}
		if (s1.length() > 0) {
			s1.setLength(s1.length() - 1);
		}
		String optDesc = s1.toString();
		if (optDesc.length() > 0) {
			s.append(optDesc);
		} else if (s.length() > 0) {
			s.setLength(s.length() - 1);
		}
		return s.toString();
	}

	/**
	 * The rule's last run time is appended only above 1024, formatted as a byte size by
	 * Formatter.formatShortFileSize.
	 */
	public static String describeNamedRule(String label, BatteryRule rule) {
		StringBuilder s = new StringBuilder().append(label).append(",")
				.append(describeRuleFlags(rule));
		if (rule.getLastRunTime() > 1024L) {
			Context c = LBEApplication.getInstance();
			Object[] times = {Formatter.formatShortFileSize(
					c, rule.getLastRunTime()),};
			s.append(',').append(c.getString(2131231065, times));
		}
		return s.toString();
	}

	/**
	 * Same structure as describeLimitWithWakeLock, with a caller label instead of the limit text
	 * and the last run size inserted after the start-time clause. The trim runs only when more
	 * than one character is present.
	 */
	public static String describeRuleWithLabel(String label, BatteryRule rule) {
		BatteryStats action = rule.getAction();
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		s.append(label).append('\uff0c');
		if ((action.getStartTime() & 0x20000000L) != 0L) {
			s.append(c.getString(2131231092)).append('\uff0c');
		}
		if ((rule.getLastRunTime()) > 1024L) {
			Object[] times = {Formatter.formatShortFileSize(
					c, rule.getLastRunTime()),};
			s
					.append(c.getString(2131231065, times))
					.append('\uff0c');
		}
		if ((!action.hasDuration()) || (action.getDuration() < 0L)) {
			StringBuilder opt = new StringBuilder();
			Pair flags = collectWakeLockFlags(action);
			if (((String) flags.first).length() > 1) {
				opt.append((String) flags.first);
			}
			if (((String) flags.second).length() > 1) {
				opt.append((String) flags.second);
			}
			opt.append(describeWakeLockReasons(action));
			if (opt.length() > 1) {
				s
						.append(opt.substring(0, opt.length() - 1))
						.append(c
								.getString(2131231079))
						.append('\uff0c');
			}
		} else {
			s.append(c.getString(2131231079)).append('\uff0c');
		}
		if (s.length() > 1) {
			s.setLength(s.length() - 1);
		}
		return s.toString();
	}

	/**
	 * checkActionFlag returning 1 puts the flag's label in the first string and 0 in the second;
	 * any other result leaves it out. Both strings keep a trailing '、' when non-empty. All eight
	 * flags have resourceIdMap entries, so the unboxing below finds a value.
	 */
	private static Pair collectWakeLockFlags(BatteryStats action) {
		HashMap c = new HashMap();
		c.put(1, new StringBuilder());
		c.put(0, new StringBuilder());
		c.put(-1, new StringBuilder());
		Context c1 = LBEApplication.getInstance();
		StringBuilder sb = new StringBuilder();
		StringBuilder sd = new StringBuilder();
		List flags = new ArrayList();
		flags.add(1);
		flags.add(4);
		flags.add(16);
		flags.add(8);
		flags.add(64);
		flags.add(32);
		flags.add(2);
		flags.add(256);
		Iterator iterator = flags.iterator();
		while (iterator.hasNext()) {
			int flag = ((Integer) iterator.next()).intValue();
			int result = BatteryRule.checkActionFlag(action, flag);
			if (result == 1) {
				sb.append(c1.getString(((Integer) resourceIdMap.get(flag))
						.intValue())).append('\u3001');
				continue;
			}
			if (result == 0) {
				sd.append(c1.getString(((Integer) resourceIdMap.get(flag))
						.intValue())).append('\u3001');
			}
		}
		return new Pair(sb.toString(), sd.toString());
	}

	/**
	 * Toast construction needs a thread with a Looper, so this should be called from the main
	 * thread. The toast sits at the bottom with a -30 pixel vertical offset and shows the text in
	 * BatteryToastDetailView.
	 */
	public static void showDetailToast(Context ctx, String text) {
		Toast toast = new Toast(ctx);
		toast.setGravity(Gravity.BOTTOM, 0, -30);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(new BatteryToastDetailView(ctx, text));
		toast.show();
	}

	/**
	 * Whole hours come from integer division by 3,600,000 ms: 48,600,000 ms (13:30) gives hour 13,
	 * which lands in the third bucket. Values of 24 hours or more fall into the last bucket.
	 */
	private static String describeTimeOfDay(long millisInDay) {
		Context c = LBEApplication.getInstance();
		int hour = (int) (millisInDay / 3600000L);
		int timeFlag = 0;
		if (hour < 6) {
			timeFlag = 2131231402;
		} else if (hour < 12) {
			timeFlag = 2131231403;
		} else if (hour < 14) {
			timeFlag = 2131231404;
		} else if (hour < 18) {
			timeFlag = 2131231405;
		} else {
			timeFlag = 2131231406;
		}
		String ret = c.getString(timeFlag);
		return ret;
	}

	/**
	 * Only the low seven bits matter; 0 in those bits yields "". Bit 1 is checked last, so its
	 * label always ends the list. For example, 0x06 gives the heading, then the bit-2 and bit-4
	 * labels, with the final '、' removed.
	 */
	public static String describeCategories(int cgFlag) {
		Context c = LBEApplication.getInstance();
		StringBuilder s = new StringBuilder();
		if (0 != (cgFlag & 0x7f)) {
			s.append(c.getString(2131231247));
			if ((cgFlag & 2) != 0) {
				s.append(c.getString(2131231248));
				s.append('\u3001');
			}
			if ((cgFlag & 4) != 0) {
				s.append(c.getString(2131231249));
				s.append('\u3001');
			}
			if ((cgFlag & 8) != 0) {
				s.append(c.getString(2131231250));
				s.append('\u3001');
			}
			if ((cgFlag & 0x10) != 0) {
				s.append(c.getString(2131231251));
				s.append('\u3001');
			}
			if ((cgFlag & 0x20) != 0) {
				s.append(c.getString(2131231252));
				s.append('\u3001');
			}
			if ((cgFlag & 0x40) != 0) {
				s.append(c.getString(2131231253));
				s.append('\u3001');
			}
			if ((cgFlag & 1) != 0) {
				s.append(c.getString(2131231254));
				s.append('\u3001');
			}
			s.setLength(s.length() - 1);
		}
		return s.toString();
	}

	public static String describeServiceStop() {
		return LBEApplication.getInstance().getString(R.string.battery_service_stopped);
	}

	/**
	 * Uses the long describeLimit form, unlike describeLimitWithWakeLock, which uses
	 * describeLimitShort.
	 */
	public static String describeRuleSummary(BatteryRule rule) {
		StringBuilder s = new StringBuilder();
		s.append(describeLimit(rule.getCondition())).append(',');
		s.append(describeRuleFlags(rule));
		return s.toString();
	}

	static {
		// Keys are single flag bits read by formatTypePercent, describeWakeLockReasons and
		// collectWakeLockFlags. Any flag those methods look up must be present, because a missing
		// key unboxes null and throws NullPointerException.
		resourceIdMap = new HashMap();
		resourceIdMap.put(1, 2131231127);
		resourceIdMap.put(256, 2131231146);
		resourceIdMap.put(16, 2131231128);
		resourceIdMap.put(4, 2131231121);
		resourceIdMap.put(8, 2131231124);
		resourceIdMap.put(64, 2131231126);
		resourceIdMap.put(268435456, 2131231055);
		resourceIdMap.put(536870912, 2131231056);
		resourceIdMap.put(1073741824, 2131231057);
		resourceIdMap.put(32, 2131231122);
		resourceIdMap.put(2, 2131231120);
		resourceIdMap.put(128, 2131231148);
		resourceIdMap.put(65536, 2131231123);
		resourceIdMap.put(Integer.MIN_VALUE, 2131231054);
		resourceIdMap.put(262144, 2131231125);
		resourceIdMap.put(524288, 2131231129);
		resourceIdMap.put(512, 2131231131);
		resourceIdMap.put(1024, 2131231133);
		resourceIdMap.put(4096, 2131231135);
		resourceIdMap.put(2048, 2131231137);
		resourceIdMap.put(8192, 2131231139);
		resourceIdMap.put(16384, 2131231141);
		resourceIdMap.put(32768, 2131231143);
	}
}
