/*
 * Runs battery-saving automation as a single shared manager. It watches screen, power, battery,
 * call, app-launch, network and Bluetooth events and applies stored power profiles and device
 * settings in response. Two rule sets are kept in memory: event triggers in triggers and timed
 * night schedules in rules. Both are keyed by content URI, loaded from content providers, and
 * switched on or off by the BatteryConfig held in batteryState. The post methods queue numbered
 * messages to a handler on a dedicated worker thread, and package-private methods such as
 * dispatchEvent, updateConfig and applyRuleNow do the work. Delays and schedule boundaries are
 * AlarmManager broadcasts whose intent data is the rule URI, so a later cancel with the same
 * action and URI finds the pending alarm.
 */
package com.zenralix.security.service.battery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.appmonitor.AppMonitorService;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryNightModeContract;
import com.zenralix.security.service.battery.data.BatteryProcessSnapshot;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.service.battery.data.BatteryStatusContract;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;
import com.zenralix.security.service.battery.observer.BatteryAppMonitorListener;
import com.zenralix.security.service.battery.observer.BatteryStatusChangeReceiver;
import com.zenralix.security.service.battery.observer.BatteryTriggerObserver;
import com.zenralix.security.service.battery.observer.BlueToothMonitor;
import com.zenralix.security.service.battery.observer.NetworkMonitor;
import com.zenralix.security.service.battery.observer.PhoneStateMonitor;
import com.zenralix.security.service.battery.observer.PowerProfileObserver;
import com.zenralix.security.service.battery.observer.ScheduleObserver;
import com.zenralix.security.service.battery.observer.ScreenChangeReceiver;
import com.zenralix.security.service.battery.util.BatteryEstimator;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.service.battery.util.CpuGovernor;
import com.zenralix.security.service.battery.util.PowerInfo;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.optimizer.OptimizerHelper;
import com.zenralix.security.ui.privacy.SecurityPromptHandler;
import com.zenralix.security.utility.TimeUtils;
import com.zenralix.security.utility.DeviceSettings;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class BatterySaveManager {
	/**
	 * Set by getOrCreate and cleared by release, so getInstance returns null outside that window.
	 */
	private static BatterySaveManager instance;
	/**
	 * Activity class names for which postNotification sends no app-launch message. The static
	 * block fills it once.
	 */
	private static HashSet ignoredActivities;
	private static final HashMap cache;
	Context context;
	BatteryMessageHandler handler;
	private HandlerThread workerThread;
	CpuGovernor triggerHelper;
	private PowerProfileObserver chargeMonitor;
	ScheduleObserver settingsObserver;
	private BatteryTriggerObserver alarmObserver;
	BatteryStatusChangeReceiver batteryReceiver;
	private PhoneStateMonitor profileObserver;
	BatteryConfig batteryState;
	BatteryStatus batteryStatus;
	BatteryNotificationManager batteryController;
	PowerInfo powerInfo;
	/**
	 * Event triggers keyed by their content URI. dispatchEvent walks the values for each event.
	 */
	HashMap triggers = new HashMap();
	/**
	 * Night schedules keyed by their content URI. The map is filled only while night mode is
	 * enabled.
	 */
	HashMap rules = new HashMap();
	/**
	 * URIs of registered triggers that filter by package. The app-monitor listener stays attached
	 * only while this set is non-empty.
	 */
	private HashSet activeTriggerUris = new HashSet();
	ScreenChangeReceiver screenReceiver;
	private BatteryAppMonitorListener appListener;
	private NetworkMonitor networkMonitor;
	private BlueToothMonitor bluetoothMonitor;

	static {
		ignoredActivities = new HashSet();
		ignoredActivities.add(SecurityPromptHandler.class.getName());
		cache = new HashMap();
	}

	/**
	 * Returns null before the first getOrCreate and after release.
	 */
	public static BatterySaveManager getInstance() {
		return instance;
	}

	/**
	 * The context from the first call is kept. Later calls return the same instance and ignore
	 * their argument, until release, after which the next call builds a new one.
	 */
	public static BatterySaveManager getOrCreate(Context context) {
		if (instance == null) {
			instance = new BatterySaveManager(context);
		}
		return instance;
	}

	/**
	 * Runs through getOrCreate, once per process unless release ran. The worker thread and handler
	 * come first because the observers created below take handler. Message 1 is sent last, after
	 * every field is assigned.
	 */
	private BatterySaveManager(Context context) {
		this.context = context;
		workerThread = new HandlerThread("BatterySaveService");
		workerThread.start();
		handler = new BatteryMessageHandler(this, workerThread.getLooper());
		Context application = LBEApplication.getInstance();
		BatteryStatus batteryStatus = null;
		// Only the first row of the status provider is used. A null cursor or an empty result
		// falls through to the broadcast below.
		Cursor cursor = application.getContentResolver().query(
				BatteryStatusContract.CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				batteryStatus = new BatteryStatus(cursor);
			}
			cursor.close();
		}
		// Without a stored status, start from the sticky battery broadcast
		this.batteryStatus = (batteryStatus != null) ? batteryStatus
				: new BatteryStatus(application.registerReceiver(null,
						new IntentFilter("android.intent.action.BATTERY_CHANGED")));
		batteryState = BatteryUtils.getBatteryInfo();
		appListener = new BatteryAppMonitorListener();
		batteryReceiver = new BatteryStatusChangeReceiver();
		screenReceiver = new ScreenChangeReceiver();
		networkMonitor = new NetworkMonitor();
		bluetoothMonitor = new BlueToothMonitor();
		profileObserver = new PhoneStateMonitor();
		triggerHelper = new CpuGovernor();
		// Each receiver registers with the context kept from getOrCreate, and release undoes these
		// registrations. Adding a receiver here means adding its removal there.
		batteryReceiver.register(context);
		screenReceiver.register(context);
		networkMonitor.register(context);
		bluetoothMonitor.register(context);
		profileObserver.register(context);
		// These observers take handler, so they can only be built after the worker thread and
		// handler above exist.
		settingsObserver = new ScheduleObserver(handler);
		alarmObserver = new BatteryTriggerObserver(handler);
		powerInfo = new BatteryEstimator(context).getPowerInfo();
		// The notification manager is configured with the status, config and power estimate built
		// above, so it must come after all three.
		batteryController = new BatteryNotificationManager(context);
		batteryController.configure(this.batteryStatus, batteryState,
				powerInfo, handler);
		chargeMonitor = new PowerProfileObserver(handler);
		chargeMonitor.register(context);
		handler.sendEmptyMessage(1);
	}

	/**
	 * Event codes used by the callers: 1 screen on, 2 screen off, 4 plugged, 8 unplugged, 16
	 * battery status (subEvent is the level, flags the status), 32 app launch (packageName set),
	 * 128 call state. A trigger either starts on the event (fireFlag) or ends on it (consumeFlag).
	 * A rule that starts is not checked for an end in the same pass.
	 */
	final void dispatchEvent(int event, int subEvent, int flags,
			String packageName) {
		// Rules are visited in HashMap order, so when several rules react to the same event their
		// order is not fixed.
		if (triggers.size() > 0) {
			for (BatteryRule rule : (Collection<BatteryRule>) triggers.values()) {
				// The event starts the rule: apply it now or after its delay
				if (rule.fireFlag(event, subEvent, flags, packageName)) {
					// When isScheduleDue returns true, the rule is skipped for this event: nothing
					// is applied and no alarm is set.
					if (!rule.isScheduleDue(context)) {
						long delayTime = rule.getDelayTime();
						if (delayTime > 0L) {
							// The matching event is stored on the rule for the delayed run. The
							// alarm fires trigger_delay with the rule URI, and removeTrigger and
							// setTriggersEnabled cancel it by that same action and data.
							rule.setMatch(event, subEvent, flags,
									packageName);
							Intent delayIntent = new Intent(
									"com.zenralix.security.intent.trigger_delay")
									.setData(rule.getUri());
							PendingIntent delayPending = PendingIntent
									.getBroadcast(context, 0, delayIntent, 0);
							AlarmManager alarmManager = (AlarmManager) context
									.getSystemService("alarm");
							// ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and
							// wakes the device. A delay of 30000 therefore fires 30 seconds later
							// even with the screen off.
							alarmManager.set(
									AlarmManager.ELAPSED_REALTIME_WAKEUP,
									SystemClock.elapsedRealtime() + delayTime,
									delayPending);
							continue;
						}
						// Passing false skips isConditionMet. Only the delayed path through
						// onTriggerDelay checks the condition.
						if (applyTrigger(rule, false)) {
							String description = BatteryMessages
									.describeConditionWithProcess(event, subEvent, packageName,
											rule);
							String content = BatteryMessages.describeNamedRule(description,
									rule);
							BatteryUtils.recordMode(batteryState.isDataOff(), content);
							rule.clearLastRunTime();
							// The message is always logged. The toast appears only when the extra
							// switch is on and the event is not screen-on (code 1).
							if (batteryState.isExtraSwitchOn()
									&& event != 1) {
								BatteryMessages.showDetailToast(context,
										content);
							}
						}
					}
					continue;
				}
				// The event ends the rule: restore the saved state
				if (rule.consumeFlag(event, subEvent, flags, packageName)) {
					boolean restored;
					if (rule == null) {
						restored = false;
					} else {
						rule.clearLastRunTime();
						// Ending the rule first reapplies its notification profile with presetFlag
						// false, so the stored active mode is left alone.
						BatteryMode mode = rule.getNotification();
						boolean modeApplied = false;
						if (mode != null) {
							modeApplied = applyProfile(mode, false);
						}
						// The restore values come from the rule's computed action. applyTrigger
						// fills it through computeAction before it writes any setting.
						BatteryStats stats = rule.getComputedAction();
						boolean settingsChanged = false;
						if (stats != null) {
							DeviceSettings settings = DeviceSettings.getInstance();
							// For each flag, -1 leaves the setting alone, 0 turns it off and any
							// other value turns it on. A setting counts as changed only when the
							// DeviceSettings call returns true.
							int airplane = BatteryRule.checkActionFlag(stats, 1);
							if (airplane != -1
									&& settings.requestAirplaneMode(airplane != 0)) {
								settingsChanged = true;
							}
							int data = BatteryRule.checkActionFlag(stats, 4);
							if (data != -1
									&& settings.setMobileDataEnabled(data != 0)) {
								settingsChanged = true;
							}
							int bluetooth = BatteryRule.checkActionFlag(stats, 16);
							if (bluetooth != -1
									&& settings.setBluetoothEnabled(bluetooth != 0, false)) {
								settingsChanged = true;
							}
							int location = BatteryRule.checkActionFlag(stats, 8);
							if (location != -1
									&& settings.requestLocationMode(location != 0)) {
								settingsChanged = true;
							}
							int sync = BatteryRule.checkActionFlag(stats, 32);
							if (sync != -1
									&& DeviceSettings.setAutoSyncEnabled(sync != 0)) {
								settingsChanged = true;
							}
							int wifi = BatteryRule.checkActionFlag(stats, 2);
							if (wifi != -1
									&& settings.setWifiEnabled(wifi != 0, false)) {
								settingsChanged = true;
							}
							int haptic = BatteryRule.checkActionFlag(stats, 64);
							if (haptic != -1
									&& settings.setHapticFeedback(haptic != 0)) {
								settingsChanged = true;
							}
							// With flag 128 present, the stored cycles value picks the rotation: 4
							// turns auto-rotation on and any other value goes to setUserRotation.
							// Without flag 128, flag 256 alone decides auto-rotation.
							if (BatteryRule.checkActionFlag(stats, 128) != -1) {
								int rotation = stats.getCycles();
								if (rotation == 4) {
									if (settings.setAutoRotation(true)) {
										settingsChanged = true;
									}
								} else {
									settings.setUserRotation(rotation);
									settingsChanged = true;
								}
							} else {
								int autoRotation = BatteryRule.checkActionFlag(stats, 256);
								if (autoRotation != -1
										&& settings.setAutoRotation(autoRotation != 0)) {
									settingsChanged = true;
								}
							}
							// This flag and the next one act only when they equal 1, not merely
							// when they differ from -1.
							if (BatteryRule.checkActionFlag(stats, 536870912) == 1) {
								triggerHelper.restoreGovernor();
								modeApplied = true;
							}
							if (BatteryRule.checkActionFlag(stats, Integer.MIN_VALUE) == 1) {
								// The process snapshot saved on the rule goes to the optimizer,
								// and its result becomes the rule's last run time.
								BatteryProcessSnapshot snapshot = rule.getProcessSnapshot();
								if (snapshot != null) {
									rule.setLastRunTime(OptimizerHelper.optimizeProcesses(
											context, snapshot.getProcesses()));
									modeApplied = true;
								}
							}
							// Each value present in the stats is written back. For the volume
							// calls, the second argument is the stream number, the same key the
							// profile volume map uses in applyProfile.
							if (stats.hasVoltage()
									&& settings.setBrightness(stats.getVoltage(), true)) {
								settingsChanged = true;
							}
							if (stats.hasLevel()
									&& settings.setScreenOffTimeout(stats.getLevel())) {
								settingsChanged = true;
							}
							if (stats.hasTemperature()
									&& settings.setStreamVolume(stats.getTemperature(), 4)) {
								settingsChanged = true;
							}
							if (stats.hasCharge()
									&& settings.setStreamVolume(stats.getCharge(), 8)) {
								settingsChanged = true;
							}
							if (stats.hasStatus()
									&& settings.setStreamVolume(stats.getStatus(), 3)) {
								settingsChanged = true;
							}
							if (stats.hasHealth()
									&& settings.setStreamVolume(stats.getHealth(), 5)) {
								settingsChanged = true;
							}
							if (stats.hasPlugged()
									&& settings.setStreamVolume(stats.getPlugged(), 2)) {
								settingsChanged = true;
							}
							if (stats.hasScale()
									&& settings.setStreamVolume(stats.getScale(), 1)) {
								settingsChanged = true;
							}
							if (stats.hasCapacity()
									&& settings.setStreamVolume(stats.getCapacity(), 0)) {
								settingsChanged = true;
							}
						}
						// True if any profile, governor, process or setting step had an effect.
						// Only then is a message logged.
						restored = modeApplied || settingsChanged;
					}
					if (restored) {
						String description = BatteryMessages.describeConditionDetail(
								event, subEvent, flags, rule);
						String content = BatteryMessages.describeRuleWithLabel(
								description, rule);
						BatteryUtils.recordMode(batteryState.isDataOff(), content);
						if (batteryState.isExtraSwitchOn()
								&& event != 1) {
							BatteryMessages.showDetailToast(context,
									content);
						}
					}
					// Match and last run time are cleared whether or not anything was restored, so
					// the next firing starts fresh.
					rule.clearMatch();
					rule.clearLastRunTime();
				}
			}
		}
	}

	/**
	 * A plug state accepted by isValidMode dispatches event 4. Any other value dispatches event 8.
	 */
	void handlePlugStateChanged(int plugState) {
		if (BatteryUtils.isValidMode(plugState)) {
			dispatchBatteryEvent(4);
			return;
		}
		dispatchBatteryEvent(8);
	}

	/**
	 * Compares the incoming config with batteryState part by part and acts only on what changed.
	 * The new config replaces batteryState at the end.
	 */
	void updateConfig(BatteryConfig config) {
		BatteryConfig current = batteryState;
		if (config.getActiveMode() != current.getActiveMode()
				|| config.getActiveTime() != current.getActiveTime()) {
			// A new active mode or active time looks the mode up and applies it with presetFlag
			// true. The message combines the mode name with a usage time estimated from the
			// current level, the configured capacity and powerInfo.
			BatteryMode mode = BatteryUtils.queryBatteryEntry(config.getActiveMode());
			if (mode != null && applyProfile(mode, true)) {
				String remaining = TimeUtils.formatElapsed(context,
						BatteryUtils.estimateUsageTime(batteryStatus.getLevel(),
								batteryState.getCapacity(), powerInfo));
				String message = context.getString(2131231166,
						mode.getModeName(), remaining);
				BatteryUtils.recordMode(config.isDataOff(), message);
				if (config.isExtraSwitchOn()) {
					BatteryMessages.showDetailToast(context, message);
				}
			}
		}
		// Capacity, log switch and full time are what the notification manager depends on, so it
		// is updated only when one of them differs.
		if (config.getCapacity() != batteryState.getCapacity()
				|| config.isLogOn() != batteryState.isLogOn()
				|| config.getFullTime() != batteryState.getFullTime()) {
			batteryController.setConfig(config);
		}
		// A flip of night mode or trigger mode loads or drops that rule set. Unchanged flags leave
		// the loaded rules as they are.
		if (config.isNightModeOn() != batteryState.isNightModeOn()) {
			setReceiversEnabled(config.isNightModeOn());
		}
		if (config.isTriggerModeOn() != batteryState.isTriggerModeOn()) {
			setTriggersEnabled(config.isTriggerModeOn());
		}
		batteryState = config;
	}

	void onNightEnter(BatterySchedule rule) {
		applyRuleNow(rule);
	}

	/**
	 * Stores the new level into the config under index 3 and saves it. Event 16 is then dispatched
	 * with the level as subEvent and the charge value as flags.
	 */
	void onBatteryStatusChanged(BatteryStatus status) {
		batteryState.setValue(status.getLevel(), 3);
		batteryState.save(context);
		// The stored status is updated only while history is enabled.
		if (batteryState.isHistoryEnabled()) {
			batteryStatus.update(context, status);
		}
		dispatchEvent(16, status.getLevel(), status.getCharge(), null);
		if (batteryController != null) {
			batteryController.setStatus(status);
		}
	}

	void onAppLaunched(String packageName) {
		dispatchEvent(32, 0, 0, packageName);
	}

	/**
	 * Enabling registers the schedule observer, loads each enabled night-mode row into rules and
	 * schedules it at once. Disabling unregisters the observer and cancels the enter, delay and
	 * exit alarms of every loaded schedule before clearing the map.
	 */
	private void setReceiversEnabled(boolean enabled) {
		if (enabled) {
			settingsObserver.register(context);
			Cursor cursor = context.getContentResolver().query(
					BatteryNightModeContract.CONTENT_URI, null,
					"enabled=1", null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					BatterySchedule rule = new BatterySchedule(
							cursor);
					rules.put(rule.getUri(), rule);
					scheduleRule(rule);
				}
				cursor.close();
			}
		} else {
			settingsObserver.unregister();
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService("alarm");
			Iterator iterator = rules.keySet().iterator();
			while (iterator.hasNext()) {
				Uri ruleUri = (Uri) iterator.next();
				PendingIntent notifyIntent = PendingIntent
						.getBroadcast(context, 0, new Intent(
								"com.zenralix.security.intent.night_enter")
								.setData(ruleUri),
								0);
				alarmManager.cancel(notifyIntent);
				PendingIntent accelIntent = PendingIntent
						.getBroadcast(context, 0, new Intent(
								"com.zenralix.security.intent.night_delay")
								.setData(ruleUri),
								0);
				alarmManager.cancel(accelIntent);
				PendingIntent notifyFlag = PendingIntent
						.getBroadcast(context, 0, new Intent(
								"com.zenralix.security.intent.night_exit")
								.setData(ruleUri),
								0);
				alarmManager.cancel(notifyFlag);
			}
			rules.clear();
		}
	}

	/**
	 * Returns true only when the device differs from the profile in at least one checked setting
	 * and the profile was then written. presetFlag true also stores the profile id as the active
	 * mode in the config.
	 */
	private boolean applyProfile(BatteryMode mode, boolean presetFlag) {
		ReportUtils.sendUserClick(33);
		if (mode != null) {
			DeviceSettings settings = DeviceSettings.getInstance();
			// The profile is applied only if some setting differs from it
			boolean needChange = settings.canWriteSettings()
					&& settings.isAirplaneModeOn() == !mode.isSwitchOne();
			if (!needChange) {
				needChange = settings.isWifiEnabled() == !mode
						.isSwitchTwo();
				if (!needChange) {
					needChange = settings.isMobileDataEnabled() == !mode
							.isSwitchFour();
					if (!needChange) {
						needChange = DeviceSettings.isAutoSyncEnabled() == !mode
								.isSwitch32();
						if (!needChange) {
							needChange = settings.isBluetoothEnabled() == !mode
									.isSwitchSixteen();
							if (!needChange) {
								needChange = settings
										.hasSettingsWidget()
										&& settings.isGpsEnabled() == !mode
												.isSwitchEight();
								if (!needChange) {
									needChange = settings
											.isHapticFeedbackEnabled() == !mode
											.isSwitch64();
									if (!needChange) {
										int brightness = settings
												.getBrightness();
										needChange = (brightness > 0)
												&& brightness != mode
														.getCfgBright();
										if (!needChange) {
											needChange = mode.getLockTime() != settings
													.getScreenOffTimeout();
											if (!needChange) {
												Iterator volumeStreams = mode
														.getVolumes().keySet()
														.iterator();
												while (!needChange
														&& volumeStreams
																.hasNext()) {
													Integer stream = (Integer) volumeStreams
															.next();
													int targetVolume = mode
															.getVolume(stream
																	.intValue());
													if (targetVolume >= 0) {
														needChange = (targetVolume != settings
																.getStreamVolume(stream
																		.intValue()));
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Airplane mode is turned off before the other switches are written and turned on only
			// after them. Every other setting is written each time, whether or not it was the one
			// that differed.
			if (needChange) {
				DeviceSettings targetSettings = DeviceSettings.getInstance();
				if (!mode.isSwitchOne()) {
					targetSettings.setAirplaneMode(mode.isSwitchOne());
				}
				targetSettings.setWifiEnabled(mode.isSwitchTwo(), false);
				targetSettings.setMobileDataEnabled(mode.isSwitchFour());
				DeviceSettings.setAutoSyncEnabled(mode.isSwitch32());
				targetSettings.setBluetoothEnabled(mode.isSwitchSixteen(), false);
				targetSettings.setLocationEnabled(mode.isSwitchEight());
				targetSettings.setHapticFeedback(mode.isSwitch64());
				targetSettings.setBrightness(mode.getCfgBright(), true);
				targetSettings.setScreenOffTimeout(mode
						.getLockTime());
				targetSettings.setAutoRotation(mode.isSwitch256());
				// Volumes are written only when this profile switch is set. Otherwise the volume
				// map is compared above but not applied.
				if (mode.isSwitch524288()) {
					Iterator volumeStreams = mode.getVolumes().keySet()
							.iterator();
					while (volumeStreams.hasNext()) {
						Integer stream = (Integer) volumeStreams.next();
						targetSettings.setStreamVolume(
								mode.getVolume(stream.intValue()),
								stream.intValue());
					}
				}
				if (mode.isSwitchOne()) {
					targetSettings.setAirplaneMode(mode.isSwitchOne());
				}
				// Triggers, schedules and mode changes pass true here. The restore path in
				// dispatchEvent passes false.
				if (presetFlag) {
					batteryState.setValue(mode.getId(), 0);
					batteryState.save(context);
				}
				// The worker thread pauses for one second before true is returned. This also holds
				// back every message queued behind this one.
				SystemClock.sleep(1000L);
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies a firing trigger. With needsCondition true, isConditionMet must hold first; with
	 * false, the trigger applies right away. A rule with a resolved profile goes through
	 * applyProfile; otherwise each switch and stored value is written from the rule's own action.
	 * The sound, cleaning and governor steps run in both cases, and the result is true when
	 * anything was written.
	 */
	private boolean applyTrigger(BatteryRule rule, boolean needsCondition) {
		boolean changed = false;
		if (rule != null) {
			ReportUtils.sendUserClick(35);
			if (!needsCondition || rule.isConditionMet(context)) {
				BatteryMode profile = rule.getResolved();
				// computeAction runs before any setting is written. What the end path later reads
				// through getComputedAction is taken at this point.
				rule.computeAction(context);
				if (profile != null) {
					changed = applyProfile(profile, true);
				} else {
					DeviceSettings settings = DeviceSettings.getInstance();
					int airplane = rule.getBit1Value();
					// Here any set flag counts as a change even if the device already had that
					// value. The restore path instead asks DeviceSettings whether something
					// changed.
					if (airplane != -1) {
						settings.requestAirplaneMode(airplane != 0);
						changed = true;
					}
					changed = setDataSwitch(rule, settings, changed);
					changed = setBluetoothSwitch(rule, settings, changed);
					changed = setLocationSwitch(rule, settings, changed);
					changed = setSyncSwitch(rule, changed);
					changed = setWifiSwitch(rule, settings, changed);
					changed = setHapticSwitch(rule, settings, changed);
					changed = setAutoRotateSwitch(rule, settings, changed);
					BatteryStats computed = rule.getAction();
					changed = setRotationValue(rule, computed, settings, changed);
					changed = setRotationFlags(computed, settings, changed);
					changed = setRecharge(computed, settings, changed);
				}
				changed = setMediaFlag(rule, changed);
				changed = setClearFlag(rule, changed);
				if (rule.getBit29Value() == 1) {
					triggerHelper.setPowersave();
					changed = true;
				}
				return changed;
			}
		}
		return false;
	}

	/**
	 * Applies the rule with the condition check that the immediate path in dispatchEvent skips.
	 */
	boolean onTriggerDelay(BatteryRule rule) {
		return applyTrigger(rule, true);
	}

	/**
	 * Writes the stored capacity value to stream 0 when present. Otherwise changed passes through
	 * as given.
	 */
	private static boolean setRecharge(BatteryStats batteryStats,
			DeviceSettings settings, boolean changed) {
		if (batteryStats.hasCapacity()) {
			settings.setStreamVolume(batteryStats.getCapacity(), 0);
			changed = true;
		}
		return changed;
	}

	/**
	 * Each stored value that is present is written to its stream and marks a change. Absent values
	 * leave changed as it came in.
	 */
	private static boolean setRotationFlags(BatteryStats batteryStats,
			DeviceSettings settings, boolean changed) {
		if (batteryStats.hasStatus()) {
			settings.setStreamVolume(batteryStats.getStatus(), 3);
			changed = true;
		}
		if (batteryStats.hasHealth()) {
			settings.setStreamVolume(batteryStats.getHealth(), 5);
			changed = true;
		}
		if (batteryStats.hasPlugged()) {
			settings.setStreamVolume(batteryStats.getPlugged(), 2);
			changed = true;
		}
		if (batteryStats.hasScale()) {
			settings.setStreamVolume(batteryStats.getScale(), 1);
			changed = true;
		}
		return changed;
	}

	/**
	 * Flag 128 picks rotation from cycles: 4 turns auto-rotation on, 5 turns it off, and any other
	 * value is set as a user rotation. Brightness, screen-off timeout and two stream volumes
	 * follow when present, and each one written marks a change.
	 */
	private static boolean setRotationValue(BatteryRule rule,
			BatteryStats computed, DeviceSettings deviceSettings,
			boolean needChange) {
		if (rule.getBit128Value() != -1) {
			int cycles = computed.getCycles();
			if (cycles == 4) {
				deviceSettings.setAutoRotation(true);
			} else if (cycles == 5) {
				deviceSettings.setAutoRotation(false);
			} else {
				deviceSettings.setUserRotation(cycles);
			}
			needChange = true;
		}
		if (computed.hasVoltage()) {
			deviceSettings.setBrightness(computed.getVoltage(),
					true);
			needChange = true;
		}
		if (computed.hasLevel()) {
			deviceSettings.setScreenOffTimeout(computed.getLevel());
			needChange = true;
		}
		if (computed.hasTemperature()) {
			deviceSettings.setStreamVolume(computed.getTemperature(),
					4);
			needChange = true;
		}
		if (computed.hasCharge()) {
			deviceSettings.setStreamVolume(computed.getCharge(), 8);
			needChange = true;
		}
		return needChange;
	}

	/**
	 * This and the other switch helpers share one form. -1 leaves the setting and the incoming
	 * changed value alone; any other value writes 0 as off and non-zero as on, and returns true.
	 */
	private boolean setWifiSwitch(BatteryRule rule, DeviceSettings settings,
			boolean changed) {
		int wifi = rule.getBit2Value();
		if (wifi != -1) {
			settings.setWifiEnabled(wifi != 0, false);
			changed = true;
		}
		return changed;
	}

	private boolean setSyncSwitch(BatteryRule rule, boolean changed) {
		int sync = rule.getBit32Value();
		if (sync != -1) {
			DeviceSettings.setAutoSyncEnabled(sync != 0);
			changed = true;
		}
		return changed;
	}

	private boolean setLocationSwitch(BatteryRule rule, DeviceSettings settings,
			boolean changed) {
		int location = rule.getBit8Value();
		if (location != -1) {
			settings.requestLocationMode(location != 0);
			changed = true;
		}
		return changed;
	}

	private boolean setBluetoothSwitch(BatteryRule rule,
			DeviceSettings settings, boolean changed) {
		int bluetooth = rule.getBit16Value();
		if (bluetooth != -1) {
			settings.setBluetoothEnabled(bluetooth != 0, false);
			changed = true;
		}
		return changed;
	}

	private boolean setDataSwitch(BatteryRule rule, DeviceSettings settings,
			boolean changed) {
		int data = rule.getBit4Value();
		if (data != -1) {
			settings.setMobileDataEnabled(data != 0);
			changed = true;
		}
		return changed;
	}

	private boolean setHapticSwitch(BatteryRule rule, DeviceSettings settings,
			boolean changed) {
		int haptic = rule.getBit64Value();
		if (haptic != -1) {
			settings.setHapticFeedback(haptic != 0);
			changed = true;
		}
		return changed;
	}

	/**
	 * Runs the cleaner only when this action flag equals 1.
	 */
	private boolean setClearFlag(BatteryRule rule, boolean changed) {
		if (BatteryRule.checkActionFlag(rule.getAction(),
				268435456) == 1) {
			Pair result = OptimizerHelper
					.cleanAndMeasure(context, true);
			// The amount returned by cleanAndMeasure is kept as the last run time even when it is 0.
			// Only a positive amount counts as a change.
			rule.setLastRunTime(((Long) result.second).longValue());
			if (((Long) result.second).longValue() > 0L) {
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Plays the notification sound when its flag equals 1, and that alone counts as a change.
	 */
	private boolean setMediaFlag(BatteryRule rule, boolean changed) {
		if (BatteryRule.checkActionFlag(rule.getAction(),
				1073741824) == 1) {
			BatteryUtils.playNotification();
			changed = true;
		}
		return changed;
	}

	private boolean setAutoRotateSwitch(BatteryRule rule,
			DeviceSettings settings, boolean changed) {
		int autoRotation = rule.getBit256Value();
		if (autoRotation != -1) {
			settings.setAutoRotation(autoRotation != 0);
			changed = true;
		}
		return changed;
	}

	/**
	 * Starts a night schedule. With the screen on or a call not idle, only a message about the
	 * pending mode is logged and nothing is applied. Otherwise, once isDelayElapsed holds, the
	 * enter profile is applied, optional cleaning and power-save steps run, and a night_exit alarm
	 * is set for the remaining time.
	 */
	private void applyRuleNow(BatterySchedule rule) {
		PowerManager powerService = (PowerManager) context.getSystemService("power");
		String message;
		// PowerManager.isScreenOn exists from API level 7, hence the version check before the
		// call.
		if (Build.VERSION.SDK_INT >= 7 && powerService.isScreenOn()) {
			// Screen in use: only report the pending mode
			message = BatteryMessages.formatNamedDuration(rule.getModeName(),
					rule.getDelayTime());
			BatteryUtils.recordMode(false, message);
			// Only this screen-on case shows a toast. The call case below logs silently.
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			return;
		}
		// 0 is TelephonyManager.CALL_STATE_IDLE, so a ringing or ongoing call postpones the
		// schedule.
		if (((TelephonyManager) context
				.getSystemService("phone")).getCallState() != 0) {
			message = BatteryMessages.formatNamedDuration(rule.getModeName(),
					rule.getDelayTime());
			BatteryUtils.recordMode(false, message);
			return;
		}
		if (rule.isDelayElapsed()) {
			ReportUtils.sendUserClick(34);
			BatteryMode profile = BatteryUtils
					.queryBatteryEntry(rule.getEnterId());
			if (applyProfile(profile,
					true)) {
				// The profile name is recorded on the rule only when applyProfile reports a
				// change.
				rule.setLastTriggerTag(profile.getModeName());
			}
			if (rule.isFlagA()) {
				Pair result = OptimizerHelper
						.cleanAndMeasure(context, false);
				rule.setLastTriggerTime(((Long) result.second).longValue());
			}
			if (rule.isFlagB()) {
				triggerHelper.setPowersave();
			}
			// Example: a remaining time of 28800000 sets night_exit eight hours after the current
			// elapsed time.
			long duration = rule.getRemainingTime();
			Intent exitIntent = new Intent(
					"com.zenralix.security.intent.night_exit")
					.setData(rule.getUri());
			PendingIntent exitPending = PendingIntent.getBroadcast(context,
					0, exitIntent, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService("alarm");
			alarmManager.set(
					AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + duration, exitPending);
			// The message is built from the rule before clearLastTrigger runs.
			String scheduleMessage = BatteryMessages
					.describeRecordDetail(rule);
			rule.clearLastTrigger();
			BatteryUtils.recordMode(batteryState.isDataOff(),
					scheduleMessage);
		}
	}

	/**
	 * Re-registering a URI first removes the old entry and cancels its pending delay alarm.
	 * Example: replacing the only package-filtered trigger empties activeTriggerUris, so
	 * removeTrigger detaches the listener; the add below brings the set back to one and attaches
	 * it again. A rule is kept only if it is enabled and trigger mode is on in the current
	 * batteryState.
	 */
	private void registerTrigger(BatteryRule rule) {
		if (rule != null) {
			removeTrigger(rule.getUri());
			if (rule.isEnabled() && batteryState.isTriggerModeOn()) {
				triggers.put(rule.getUri(), rule);
				if (rule.hasPackageFilter()) {
					activeTriggerUris.add(rule.getUri());
					if (activeTriggerUris.size() == 1) {
						AppMonitorService.getInstance().addListener(appListener);
					}
				}
			}
		}
	}

	/**
	 * Undoes the registrations made by the constructor and the enable methods, stops the worker
	 * thread and clears instance. The next getOrCreate then builds a fresh manager.
	 */
	void release() {
		triggerHelper = null;
		settingsObserver.unregister();
		batteryReceiver.unregister();
		screenReceiver.unregister();
		context.unregisterReceiver(networkMonitor);
		context.unregisterReceiver(bluetoothMonitor);
		((TelephonyManager) context.getSystemService("phone")).listen(profileObserver,
				PhoneStateListener.LISTEN_NONE);
		context.getContentResolver().unregisterContentObserver(chargeMonitor);
		alarmObserver.unregister();
		AppMonitorService.getInstance().removeListener(appListener);
		// quit ends the looper without handling messages still queued on it.
		workerThread.quit();
		instance = null;
		String message = BatteryMessages.describeServiceStop();
		BatteryUtils.recordMode(batteryState.isDataOff(), message);
	}

	/**
	 * The call state is passed as both subEvent and flags of event 128. When the call returns to
	 * idle (0) with the screen off, schedule delays start again, because rescheduleDelays does
	 * nothing during a call.
	 */
	void onCallStateChanged(int callState) {
		dispatchEvent(128, callState, callState, null);
		if (callState == 0 && !((PowerManager) context.getSystemService("power")).isScreenOn()) {
			rescheduleDelays();
		}
	}

	/**
	 * Ends a night schedule unless isDueAt(0) still holds. The exit profile, governor restore and
	 * sound run as flagged. A positive next-start delay sets the next night_enter alarm and logs
	 * it; zero or negative leaves no alarm and logs nothing.
	 */
	void onNightExit(BatterySchedule rule) {
		if (rule != null && !rule.isDueAt(0L)) {
			BatteryMode profile = BatteryUtils.queryBatteryEntry(rule.getExitId());
			if (applyProfile(profile, true)) {
				rule.setLastTriggerTag(profile.getModeName());
			}
			if (rule.isFlagB()) {
				triggerHelper.restoreGovernor();
			}
			if (rule.isFlagC()) {
				BatteryUtils.playNotification();
			}
			long nextStart = rule.getNextStartDelay();
			if (nextStart > 0L) {
				Intent enterIntent = new Intent("com.zenralix.security.intent.night_enter")
						.setData(rule.getUri());
				PendingIntent enterPending = PendingIntent.getBroadcast(context, 0, enterIntent, PendingIntent.FLAG_IMMUTABLE);
				AlarmManager alarmManager = (AlarmManager) context
						.getSystemService("alarm");
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
						SystemClock.elapsedRealtime() + nextStart, enterPending);
				String message = BatteryMessages.describeRecordShort(rule);
				rule.clearLastTrigger();
				BatteryUtils.recordMode(batteryState.isDataOff(), message);
			}
		}
	}

	void onTriggerChanged(BatteryRule rule) {
		registerTrigger(rule);
	}

	/**
	 * Enabling registers the trigger observer and passes each enabled trigger row through
	 * registerTrigger, which keeps it only while trigger mode is on in batteryState. Disabling
	 * cancels each pending trigger_delay alarm, drops the package set and app listener, and
	 * empties triggers.
	 */
	private void setTriggersEnabled(boolean enabled) {
		if (enabled) {
			alarmObserver.register(context);
			Cursor cursor = context.getContentResolver().query(
					BatteryTriggerContract.CONTENT_URI, null, "enabled=1",
					null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					registerTrigger(new BatteryRule(cursor));
				}
				cursor.close();
			}
		} else {
			alarmObserver.unregister();
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService("alarm");
			Iterator iterator = triggers.keySet().iterator();
			while (iterator.hasNext()) {
				Uri triggerUri = (Uri) iterator.next();
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, 0, new Intent("com.zenralix.security.intent.trigger_delay").setData(triggerUri), PendingIntent.FLAG_IMMUTABLE);
				alarmManager.cancel(pendingIntent);
			}
			activeTriggerUris.clear();
			AppMonitorService.getInstance().removeListener(appListener);
			triggers.clear();
		}
	}

	/**
	 * Decides by the next start delay. A schedule due now or with delay 0 starts at once; a
	 * negative delay only logs a label with the rule id; a positive delay sets a night_enter alarm
	 * that many milliseconds ahead. Example: 600000 sets the alarm ten minutes from now.
	 */
	private void scheduleRule(BatterySchedule rule) {
		if (rule.isDueAt(0L)) {
			applyRuleNow(rule);
			return;
		}
		long triggerTime = rule.getNextStartDelay();
		if (triggerTime < 0L) {
			String message = BatteryMessages.formatValueLabel(
					rule.getModeName(), rule.getId());
			BatteryUtils.recordMode(batteryState.isDataOff(), message);
			return;
		}
		if (triggerTime == 0L) {
			applyRuleNow(rule);
			return;
		}
		Intent enterIntent = new Intent("com.zenralix.security.intent.night_enter")
				.setData(rule.getUri());
		PendingIntent enterPending = PendingIntent.getBroadcast(context, 0, enterIntent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService("alarm");
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + triggerTime, enterPending);
		String label = BatteryMessages.formatLabelDuration(
				rule.getModeName(), triggerTime);
		BatteryUtils.recordMode(batteryState.isDataOff(), label);
	}

	/**
	 * Loads or drops both rule sets according to the current config flags.
	 */
	void loadRules() {
		setReceiversEnabled(batteryState.isNightModeOn());
		setTriggersEnabled(batteryState.isTriggerModeOn());
	}

	/**
	 * Replaces one schedule. removeRule clears its map entry and its three alarms; an enabled
	 * schedule under night mode is then kept and either started now or scheduled.
	 */
	void onScheduleChanged(BatterySchedule rule) {
		if (rule != null) {
			removeRule(rule.getUri());
			if (rule.isEnabled() && batteryState.isNightModeOn()) {
				rules.put(rule.getUri(), rule);
				if (!rule.isDueAt(0L)) {
					scheduleRule(rule);
					return;
				}
				applyRuleNow(rule);
			}
		}
	}

	/**
	 * Runs only while no call is active. For each schedule with a positive delay that is due both
	 * now and after that delay, the night_delay alarm is cancelled and set again, so each
	 * screen-off or call end restarts the countdown from the current time. The start is also
	 * written back to the schedule's provider row through markDelayStart.
	 */
	final void rescheduleDelays() {
		if (((TelephonyManager) context.getSystemService("phone")).getCallState() != 0) {
			return;
		}
		Iterator iterator = rules.values().iterator();
		while (iterator.hasNext()) {
			BatterySchedule rule = (BatterySchedule) iterator.next();
			if (rule.getDelayTime() > 0L && rule.isDueAt(0L)
					&& rule.isDueAt(rule.getDelayTime())) {
				Intent delayIntent = new Intent("com.zenralix.security.intent.night_delay").setData(rule.getUri());
				PendingIntent delayPending = PendingIntent
						.getBroadcast(context, 0, delayIntent, 0);
				AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
				alarmManager.cancel(delayPending);
				long delayDuration = rule.getDelayTime();
				alarmManager
						.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
								SystemClock.elapsedRealtime() + delayDuration,
								delayPending);
				ContentValues updated = rule.markDelayStart();
				context.getContentResolver().update(rule.getUri(), updated,
						null, null);
				// Logged only when the data-off or log switch is on.
				if (batteryState.isDataOff() || batteryState.isLogOn()) {
					String message = BatteryMessages.formatDurationLabel(
							rule.getModeName(), delayDuration);
					BatteryUtils.recordMode(batteryState.isDataOff(), message);
				}
			}
		}
	}

	private void dispatchBatteryEvent(int event) {
		dispatchEvent(event, 0, 0, null);
	}

	/**
	 * Cancels every pending night_delay alarm, so a delay completes only if the screen stays off
	 * for the whole period. onScreenOff and onCallStateChanged start the delays again.
	 */
	void onScreenOn() {
		dispatchEvent(1, 0, 0, null);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
		Iterator iterator = rules.values().iterator();
		while (iterator.hasNext()) {
			BatterySchedule rule = (BatterySchedule) iterator.next();
			alarmManager.cancel(PendingIntent.getBroadcast(context, 0,
					new Intent("com.zenralix.security.intent.night_delay").setData(rule.getUri()), PendingIntent.FLAG_IMMUTABLE));
		}
		batteryController.refreshNotification();
	}

	void onScreenOff() {
		dispatchBatteryEvent(2);
		rescheduleDelays();
	}

	/**
	 * Removes the schedule from the map and cancels its enter, delay and exit alarms, matched by
	 * action and schedule URI. An unknown URI leaves the map unchanged.
	 */
	final void removeRule(Uri ruleUri) {
		rules.remove(ruleUri);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
		Intent enterIntent = new Intent("com.zenralix.security.intent.night_enter").setData(ruleUri);
		PendingIntent enterPending = PendingIntent
				.getBroadcast(context, 0, enterIntent, 0);
		alarmManager.cancel(enterPending);
		PendingIntent delayPending = PendingIntent.getBroadcast(context, 0, new Intent("com.zenralix.security.intent.night_delay").setData(ruleUri), PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(delayPending);
		PendingIntent exitPending = PendingIntent.getBroadcast(
				context, 0, new Intent("com.zenralix.security.intent.night_exit")
						.setData(ruleUri), PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(exitPending);
	}

	/**
	 * Removing the last package-filtered URI detaches the app-monitor listener. The listener is
	 * also removed whenever the set is already empty, as for a trigger without a package filter.
	 */
	final void removeTrigger(Uri triggerUri) {
		triggers.remove(triggerUri);
		activeTriggerUris.remove(triggerUri);
		if (activeTriggerUris.size() == 0) {
			AppMonitorService.getInstance().removeListener(appListener);
		}
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService("alarm");
		PendingIntent delayPending = PendingIntent.getBroadcast(
				context, 0, new Intent("com.zenralix.security.intent.trigger_delay")
						.setData(triggerUri), PendingIntent.FLAG_IMMUTABLE);
		alarmManager.cancel(delayPending);
	}

	/**
	 * Debounces message 16: each call drops the pending one and posts it again 2000 ms later.
	 * Calls 500 ms apart therefore run it once, 2 s after the last call.
	 */
	public final void postDelayedUpdate() {
		handler.removeMessages(16);
		handler.sendEmptyMessageDelayed(16, 2000L);
	}

	/**
	 * This and the following post methods only queue a numbered message for the worker thread. An
	 * int argument is sent as both arg1 and arg2.
	 */
	public final void postMode(int value) {
		handler.obtainMessage(17, value, value).sendToTarget();
	}

	public final void postRemoveRule(Uri uri) {
		handler.obtainMessage(5, uri).sendToTarget();
	}

	public final void postBatteryState(BatteryConfig batteryState) {
		handler.obtainMessage(2, batteryState).sendToTarget();
	}

	public final void postRule(BatterySchedule rule) {
		handler.obtainMessage(11, rule).sendToTarget();
	}

	public final void postBatteryStatus(BatteryStatus status) {
		handler.obtainMessage(7, status).sendToTarget();
	}

	public final void postTrigger(BatteryRule trigger) {
		handler.obtainMessage(13, trigger).sendToTarget();
	}

	/**
	 * Launches of activities in ignoredActivities, matched by class name, produce no message 9.
	 */
	public final void postNotification(String packageName, String className) {
		if (!ignoredActivities.contains(className)) {
			handler.obtainMessage(9, packageName)
					.sendToTarget();
		}
	}

	public final void postRefresh() {
		handler.sendEmptyMessage(4);
	}

	public final void postPowerMode(int value) {
		handler.obtainMessage(8, value, value).sendToTarget();
	}

	public final void postRuleUpdate(Uri uri) {
		handler.obtainMessage(6, uri).sendToTarget();
	}

	public final void postUpdate() {
		handler.sendEmptyMessage(3);
	}

	public final void postScreenState(int screenState) {
		handler.obtainMessage(19, screenState, screenState).sendToTarget();
	}

	public final void postRuleEnable(Uri uri) {
		handler.obtainMessage(12, uri).sendToTarget();
	}

	public final void postTriggerEnd(Uri uri) {
		handler.obtainMessage(15, uri).sendToTarget();
	}

	public final void postTriggerStart(Uri uri) {
		handler.obtainMessage(14, uri).sendToTarget();
	}
}
