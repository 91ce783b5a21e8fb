/*
 * Holds one battery rule: a condition to watch, an action whose settings it changes, and exception
 * criteria. The three are kept as serialized message blobs in one content-provider row and rebuilt
 * from a Cursor. The bit field firedMask is shared state. fireFlag sets an event's bit when the
 * condition matches that event, and consumeFlag clears it when the opposite event undoes the
 * match. setMatch followed by isConditionMet rechecks the condition against live device state.
 * computeAction then snapshots the current device values of the settings the action touches, or
 * builds a restore notification, and getResolved lazily looks up the mode named by the action's
 * duration.
 */
package com.zenralix.security.service.battery.data;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.utility.DeviceSettings;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

public final class BatteryRule {
    /**
     * Criteria tested by fireFlag, consumeFlag and isConditionMet: scale, voltage, temperature
     * (with level as mode bits) and package entries each act as one criterion. Replaced by an
     * empty message when null is passed to the full constructor or when its blob fails to parse.
     */
    private BatteryInfo condition;
    /**
     * Stored as 1 or 0; isRestoreEnabled tests for 1.
     */
    private int restore;
    /**
     * Used as a bit mask by isConditionMet: any of its bits already in firedMask blocks a new
     * match.
     */
    private int type;
    private long rowId;
    private String name;
    private String comment;
    /**
     * 1 means enabled and -1 is what isDefaultEnabled reports; values come straight from the
     * cursor, so others are possible.
     */
    private int enabled;
    /**
     * Criteria checked by isScheduleDue against screen state, charger state, time of day and
     * foreground package.
     */
    private BatteryHistory exception;
    /**
     * getEndTime is a mask of the settings this action touches, and getStartTime carries the value
     * for each toggle bit; see checkActionFlag.
     */
    private BatteryStats action;
    private long delayTime;
    /**
     * Pending event recorded by setMatch and read by isConditionMet; package-private, and cleared
     * only by clearMatch, not by isConditionMet.
     */
    BatteryLimitRange match;
    /**
     * Built by computeAction when restore applies; cleared by clearCache.
     */
    private BatteryMode notification;
    /**
     * Snapshot of current device values for the settings the action touches, built by
     * computeAction.
     */
    private BatteryStats computedAction;
    /**
     * Entry that matched the package in fireFlag's flag-32 case.
     */
    private BatteryItem matchedItem;

    /**
     * Lazy cache filled by getResolved.
     */
    private BatteryMode resolved;

    /**
     * Kept only in memory: neither the cursor constructor nor toContentValues touches it.
     */
    private long lastRunTime;

    /**
     * One bit per event flag (1, 2, 4, 8, 16, 32, and any bits of type or of a match's eventType)
     * whose condition currently counts as fired; starts at 0 and is not persisted.
     */
    private long firedMask;

    /**
     * Builds an unsaved rule with no name and restore off, using req as the type mask.
     */
    public BatteryRule(int req, BatteryInfo condition, BatteryStats action,
                       BatteryHistory exception, boolean enabled,
                       long delayTime) {
        this(null, req, condition, action, exception, enabled, false,
                delayTime);
    }

    /**
     * Reads one row. The three blob columns are parsed separately, and a blob that fails to parse
     * becomes an empty message, so one bad column does not lose the rest of the row.
     */
    public BatteryRule(Cursor cursor) {
        rowId = -1;
        firedMask = 0;
        rowId = cursor.getLong(cursor
                .getColumnIndex("_id"));
        enabled = cursor.getInt(cursor
                .getColumnIndex("enabled"));
        restore = cursor
                .getInt(cursor
                        .getColumnIndex("restore"));

        type = cursor.getInt(cursor
                .getColumnIndex("type"));
        delayTime = cursor
                .getLong(cursor
                        .getColumnIndex("delaytime"));
        name = cursor.getString(cursor
                .getColumnIndex("name"));
        comment = cursor
                .getString(cursor
                        .getColumnIndex("comment"));
        byte[] conditionBytes = cursor
                .getBlob(cursor
                        .getColumnIndex("con_extra"));
        try {
            condition = ((BatteryInfoBuilder) BatteryInfo.newBuilder()
                    .mergeFrom(conditionBytes)).buildPartial();
        } catch (Exception e) {
            condition = BatteryInfo.newBuilder().buildPartial();
        }
        byte[] actionBytes = cursor
                .getBlob(cursor
                        .getColumnIndex("act_extra"));
        try {
            action = ((BatteryStatsBuilder) BatteryStats.newBuilder()
                    .mergeFrom(actionBytes)).buildPartial();
        } catch (Exception e) {
            action = BatteryStats.newBuilder().buildPartial();
        }
        byte[] triggerBytes = cursor
                .getBlob(cursor
                        .getColumnIndex("exception"));
        try {
            exception = ((TriggerBuilder) BatteryHistory.newBuilder()
                    .mergeFrom(triggerBytes)).buildPartial();
        } catch (Exception e) {
            exception = BatteryHistory.newBuilder().buildPartial();
        }
    }

    /**
     * Unsaved rule (rowId -1, nothing fired). Null message arguments become empty messages, so
     * later getters and toByteArray calls do not see null.
     */
    public BatteryRule(String name, int type, BatteryInfo condition,
                       BatteryStats action, BatteryHistory exception,
                       boolean enabled, boolean restore, long delayTime) {
        rowId = -1;
        firedMask = 0;
        this.name = name;
        this.type = type;
        this.condition = (condition != null ? condition
                : BatteryInfo.newBuilder().buildPartial());
        this.action = (action != null ? action : BatteryStats.newBuilder()
                .buildPartial());
        this.exception = (exception != null ? exception : BatteryHistory
                .newBuilder().buildPartial());
        this.delayTime = delayTime;
        this.enabled = enabled ? 1 : 0;
        this.restore = restore ? 1 : 0;
    }

    /**
     * Reads one setting bit of an action: -1 when endTime lacks the bit (setting untouched), else
     * 1 or 0 from the same bit of startTime. Example: endTime 0b101 with startTime 0b001 gives 1
     * for flag 1, 0 for flag 4 and -1 for flag 2.
     */
    public static int checkActionFlag(BatteryStats stats, int flag) {
        if ((stats.getEndTime() & flag) == 0)
            return -1;
        return (stats.getStartTime() & flag) != 0 ? 1 : 0;
    }

    public final void clearLastRunTime() {
        this.lastRunTime = 0;
    }

    public final BatteryLimitRange getMatch() {
        return match;
    }

    public final void clearMatch() {
        this.match = null;
    }

    public final BatteryMode getNotification() {
        return notification;
    }

    public final BatteryStats getComputedAction() {
        return computedAction;
    }

    public final BatteryItem getMatchedItem() {
        return matchedItem;
    }

    /**
     * Drops the results of computeAction and fireFlag; match and lastRunTime are kept.
     */
    public final void clearCache() {
        this.notification = null;
        this.computedAction = null;
        this.matchedItem = null;
    }

    /**
     * Row values for insert or update. _id is left out while rowId is negative, so an unsaved rule
     * carries no id, and updatetime is set to the current clock on every call. lastRunTime and the
     * cached results are not stored.
     */
    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        if (rowId >= 0) {
            cv.put("_id", rowId);
        }
        cv.put("con_extra",
                condition.toByteArray());
        cv.put("act_extra",
                action.toByteArray());
        cv.put("exception",
                exception.toByteArray());
        cv.put("type", type);
        cv.put("name", name);
        cv.put("comment", comment);
        cv.put("enabled", enabled);
        cv.put("restore", restore);
        cv.put("updatetime",
                System.currentTimeMillis());
        cv.put("delaytime", delayTime);
        return cv;
    }

    public final void setDelayTime(long newDelayTime) {
        this.delayTime = newDelayTime;
    }

    /**
     * Clears only the updatetime column of the row at getUri.
     */
    public final void resetUpdateTime(Context context) {
        ContentValues values = new ContentValues();
        values.put("updatetime", 0);
        context.getContentResolver().update(getUri(), values, null, null);
    }

    public final void setAction(BatteryStats action) {
        this.action = action;
    }

    public final void setCondition(BatteryInfo condition) {
        this.condition = condition;
    }

    public final void setException(BatteryHistory trigger) {
        this.exception = trigger;
    }

    public final void setRestore(boolean restore) {
        this.restore = restore ? 1 : 0;
    }

    /**
     * Undo check: the incoming flag is swapped for its opposite, and that bit must already be in
     * firedMask. The bit is cleared, and true is returned only when the condition shows the
     * earlier match no longer holds; otherwise the bit is set again and false is returned. Flags
     * 16 and 32 are not swapped.
     */
    public final boolean consumeFlag(int flag, int level, int plugged, String pkgName) {
        int levelMode = 4;
        // each screen or power event is undone by its opposite event
        if (flag == 1) {
            flag = 2;
        } else if (flag == 2) {
            flag = 1;
        } else if (flag == 4) {
            flag = 8;
        } else if (flag == 8) {
            flag = 4;
        }

        // Nothing fired for this flag, so there is nothing to undo.
        if ((firedMask & flag) == 0)
            return false;
        firedMask &= ~flag;
        try {
            switch (flag) {
                case 1:
                    if (condition.hasScale() && condition.getScale() != 0)
                        return true;
                    break;
                case 2:
                    if (condition.hasScale() && condition.getScale() == 0)
                        return true;
                    break;
                case 4:
                    if (condition.hasVoltage() && (7 & condition.getVoltage()) != 0)
                        return true;
                    break;
                case 8:
                    if (condition.hasVoltage() && (7 & condition.getVoltage()) == 0)
                        return true;
                    break;
                // Level check with a margin of 5 around the threshold in getTemperature, using
                // getLevel as mode bits (default 4). With threshold 20: mode 4 is undone once
                // plugged at 25 or more; mode 2 is undone unplugged below 15; mode 1 is undone
                // unplugged at any level other than 20.
                case 16:
                    if (!condition.hasTemperature())
                        break;
                    if (condition.hasLevel())
                        levelMode = condition.getLevel();
                    if (BatteryUtils.isValidMode(plugged)) {
                        if ((levelMode & 4) != 0
                                && level >= Math.min(100, 5 + condition.getTemperature()))
                            return true;
                        break;
                    }
                    if ((levelMode & 1) != 0 && level != condition.getTemperature())
                        return true;
                    // max keeps the floor at 5 or more, so threshold 8 gives 5, not 3.
                    if ((levelMode & 2) != 0
                            && level < Math.max(5, -5 + condition.getTemperature()))
                        return true;
                    break;
                // Package case: a package still in the list keeps the bit set and returns false;
                // any other non-null package undoes the match.
                case 32:
                    if (pkgName != null && condition.getEntriesCount() > 0) {
                        Iterator<BatteryItem> it = condition.getEntriesList().iterator();
                        while (it.hasNext()) {
                            if (pkgName.equals(it.next().getName())) {
                                firedMask |= flag;
                                return false;
                            }
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // treated as no match
        }
        // Restores the bit cleared above, because the match still holds or could not be checked.
        firedMask |= flag;
        return false;
    }

    /**
     * Field-by-field comparison with a copy of this rule. Only the shadow side falls back to
     * generated text for an empty name or comment; this side is compared as stored. The three
     * messages are compared by serialized bytes, and type and enabled are not compared.
     */
    public final boolean isEquivalent(BatteryRule shadowRule) {
        if (shadowRule == null)
            return false;
        if (rowId != shadowRule.rowId)
            return false;
        if (!TextUtils.equals(name, shadowRule.getName()))
            return false;
        String titleCurrent = comment;
        String titleShadow = shadowRule.comment != null && shadowRule.comment.length() > 0 ? shadowRule.comment
                : BatteryMessages.describeRuleSummary(shadowRule);
        if (!TextUtils.equals(titleCurrent, titleShadow))
            return false;
        if (isRestoreEnabled() != shadowRule.isRestoreEnabled())
            return false;
        if (delayTime != shadowRule.delayTime)
            return false;
        byte[] currentActionBytes = action.toByteArray();
        byte[] shadowActionBytes = shadowRule.action.toByteArray();
        if (!Arrays.equals(currentActionBytes, shadowActionBytes))
            return false;
        byte[] currentConditionBytes = condition.toByteArray();
        byte[] shadowConditionBytes = shadowRule.condition.toByteArray();
        if (!Arrays.equals(currentConditionBytes, shadowConditionBytes))
            return false;
        byte[] currentExceptionBytes = exception.toByteArray();
        byte[] shadowExceptionBytes = shadowRule.exception.toByteArray();
        if (!Arrays.equals(currentExceptionBytes, shadowExceptionBytes))
            return false;
        return true;
    }

    /**
     * Appends rowId to the directory URI; an unsaved rule gives a path ending in -1.
     */
    public final Uri getUri() {
        return Uri.withAppendedPath(BatteryTriggerContract.CONTENT_URI_DIR,
                Long.toString(rowId));
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled ? 1 : 0;
    }

    /**
     * Records the event for isConditionMet and clears its bit, so that check can fire it again.
     */
    public final void setMatch(int flag, int level, int plugged, String pkgName) {
        firedMask &= (~flag);
        match = new BatteryLimitRange(flag, level, plugged, pkgName);
    }

    /** The packages named in the action's items, or null when it names none. */
    public final BatteryProcessSnapshot getProcessSnapshot() {
        java.util.List names = new java.util.ArrayList();
        for (Object item : action.getItemsList()) {
            names.add(((BatteryItem) item).getName());
        }
        return names.isEmpty() ? null : new BatteryProcessSnapshot(names);
    }

    public final void setLastRunTime(long lastTime) {
        this.lastRunTime = lastTime;
    }

    /**
     * Returns true as soon as any exception criterion matches the device now, checked in this
     * order: screen state, charger state, time-of-day window, then foreground package. Returns
     * false when none is set or none matches.
     */
    public final boolean isScheduleDue(Context context) {
        PowerManager pm;
        boolean plugged;
        int start;
        long min;
        long max;
        Calendar cal;
        long now;
        if (exception.hasEndLevel()) {
            pm = (PowerManager) context.getSystemService("power");
            // isScreenOn is called only from API level 7 on; below that the screen criterion is
            // skipped.
            if (Build.VERSION.SDK_INT >= 7) {
                if (pm.isScreenOn() == (exception.getEndLevel() != 0))
                    return true;
            }
        }
        if (exception.hasStartLevel()) {
            // A null receiver returns the current sticky battery broadcast without registering
            // anything; when that is null, the charger criterion is skipped.
            Intent intent = context.registerReceiver(null, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                start = intent
                        .getIntExtra(
                                "plugged",
                                0);
                plugged = BatteryUtils.isValidMode(start);
                if (plugged == (exception.getStartLevel() != 0))
                    return true;
            }
        }
        if (exception.hasTimeMillis() && exception.hasDurationMillis()) {
            cal = Calendar.getInstance();
            // Milliseconds since midnight from hour and minute only, with seconds dropped: 14:30
            // gives 52,200,000.
            now = 3600000L * cal.get(Calendar.HOUR_OF_DAY) + 60000L * cal.get(Calendar.MINUTE);
            min = exception.getTimeMillis();
            max = exception.getDurationMillis();
            // getTimeMillis starts the window and getDurationMillis ends it. If the end is later,
            // the window is [start, end). If it is earlier, the window wraps past midnight: start
            // 22:00 (79,200,000) with end 06:00 (21,600,000) matches at 23:30 or 05:00 but not at
            // 07:00. Equal values never match.
            if (max > min) {
                if (now >= min && now < max)
                    return true;
            } else if (max < min) {
                if (now >= min || now < max)
                    return true;
            }
        }
        if (exception.getEntriesCount() > 0) {
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");
            java.util.List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            // Foreground package is the top activity of the most recent task; an empty list leaves
            // it null and the loop ends at once.
            String shownName = tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();
            Iterator<BatteryItem> it = (this.exception).getEntriesList().iterator();
            do {
                if (shownName == null || !it.hasNext())
                    break;
                BatteryItem b = it.next();
                if (TextUtils.equals(shownName, b.getName()))
                    return true;
            } while (true);
        }
        return false;
    }

    public final long getRowId() {
        return rowId;
    }

    /**
     * Fire check: does nothing while the flag's bit is already set. Otherwise it sets the bit and
     * keeps it only when the condition matches this event, so each event fires at most once until
     * its bit is cleared, for example by consumeFlag or setMatch.
     */
    public final boolean fireFlag(int flag, int level, int plugged, String pkgName) {
        if ((firedMask & flag) != 0)
            return false;
        firedMask |= flag;
        try {
            switch (flag) {
                // Flags 1 and 2 test scale as non-zero or zero; flags 4 and 8 test the low three
                // bits of voltage.
                case 1:
                    if (condition.hasScale() && condition.getScale() != 0)
                        return true;
                    break;
                case 2:
                    if (condition.hasScale() && condition.getScale() == 0)
                        return true;
                    break;
                case 4:
                    if (condition.hasVoltage() && (7 & condition.getVoltage()) != 0)
                        return true;
                    break;
                case 8:
                    if (condition.hasVoltage() && (7 & condition.getVoltage()) == 0)
                        return true;
                    break;
                // getTemperature is the level threshold and getLevel holds mode bits (default 4).
                // While plugged, bit 1 fires at exactly the threshold and bit 2 above it; while
                // unplugged, bit 4 fires below it. Example: threshold 30 with mode 4 fires
                // unplugged at 29, and never fires while plugged.
                case 16:
                    if (!condition.hasTemperature())
                        break;
                    int levelMode = 4;
                    if (condition.hasLevel())
                        levelMode = condition.getLevel();
                    if (BatteryUtils.isValidMode(plugged)) {
                        if ((levelMode & 1) != 0 && level == condition.getTemperature())
                            return true;
                        if ((levelMode & 2) != 0 && level > condition.getTemperature())
                            return true;
                        break;
                    }
                    if ((levelMode & 4) != 0 && level < condition.getTemperature())
                        return true;
                    break;
                case 32:
                    if (pkgName == null || condition.getEntriesCount() <= 0)
                        break;
                    Iterator<BatteryItem> it = condition.getEntriesList().iterator();
                    while (it.hasNext()) {
                        BatteryItem item = it.next();
                        if (pkgName.equals(item.getName())) {
                            // Kept for getMatchedItem; clearCache drops it.
                            matchedItem = item;
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // treated as no match
        }
        // No match: clears the bit so a later event can fire.
        firedMask &= ~flag;
        return false;
    }

    /**
     * Rechecks the condition against live state for the event stored by setMatch. It is blocked
     * when any type bit has already fired or no match is stored. The event's bit is set and stays
     * set on success; any one criterion matching gives true, checked in the order screen, charger,
     * battery level, foreground package.
     */
    public final boolean isConditionMet(Context context) {
        BatteryLimitRange batteryConsume = match;
        if ((firedMask & (long) type) != 0)
            return false;
        if (batteryConsume == null)
            return false;
        firedMask |= batteryConsume.eventType;
        int level = 0;
        int now;

        if (condition.hasScale()) {
            PowerManager pm = (PowerManager) context
                    .getSystemService("power");
            if (pm.isScreenOn() == (condition.getScale() != 0))
                return true;
        }

        if (condition.hasVoltage() || condition.hasTemperature()) {
            // Sticky battery broadcast, read without registering a receiver.
            Intent battery = context.registerReceiver(null, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));
            int plugged = battery.getIntExtra(
                    "plugged",
                    0);

            if (condition.hasVoltage()) {
                if (BatteryUtils.isValidMode(plugged) == (condition.getVoltage() != 0))
                    return true;
            }
            if (condition.hasTemperature()) {
                // Same threshold rules as fireFlag's flag 16, applied to the level read from the
                // broadcast.
                now = BatteryUtils.getBatteryLevel(battery);
                level = 4;
                if (condition.hasLevel())
                    level = condition.getLevel();
                if (BatteryUtils.isValidMode(plugged)) {
                    if ((level & 2) != 0 &&
                            now > condition.getTemperature())
                        return true;
                    if ((level & 1) != 0 &&
                            now == condition.getTemperature())
                        return true;
                } else {
                    if ((level & 4) != 0 &&
                            now < condition.getTemperature()) {
                        return true;
                    }
                }
            }
        }

        if (condition.getEntriesCount() > 0) {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService("activity");
            java.util.List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            String shownName = tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();
            Iterator<BatteryItem> it = condition.getEntriesList()
                    .iterator();
            do {
                if (shownName == null || !it.hasNext())
                    break;
                BatteryItem b = it.next();
                if (TextUtils.equals(shownName, b.getName())) {
                    return true;
                }
            } while (true);
        }

        // Nothing matched: the event's bit is cleared again, but match itself stays set.
        firedMask &= ~batteryConsume.eventType;
        return false;
    }

    /**
     * Prepares what the rule needs before its action runs. When restore is on, the condition has
     * any criterion and the action has a non-negative duration, only a fresh restore notification
     * is made. Otherwise it snapshots current device values for every setting the action touches
     * into computedAction. If no builder is made, computedAction keeps its old value until
     * clearCache.
     */
    public final void computeAction(Context context) {
        BatteryStatsBuilder builder = null;
        // True when endTime has any bit from 31 up. A builder then starts with those bits widened
        // to all of 31 through 63, and startTime set to the same high pattern. Example: endTime
        // 0x80000001 becomes 0xFFFFFFFF80000001.
        boolean plugged = (~0x7fffffffL & action.getEndTime()) != 0;
        if (plugged) {
            builder = BatteryStats.newBuilder();
            builder.setEndTime(0xffffffff80000000L
                    | action.getEndTime());
            builder.setStartTime(-2147483648L);
        }
        if (isRestoreEnabled()) {
            // The local plugged is reused here as the restore-notification decision.
            if (((((condition.hasVoltage())
                    || (condition.hasTemperature()))
                    || (condition.hasScale()))
                    || (condition.getEntriesCount() > 0))
                    && ((action.hasDuration())
                    && (action.getDuration() >= 0))) {
                plugged = true;
            } else {
                plugged = false;
            }
            if (plugged) {
                // The notification is replaced by a new one on every call that reaches here.
                this.notification = null;
                if (this.notification == null) {
                    this.notification = new BatteryMode(context);
                    notification.setModeName(context.getString(R.string.setting_restore));
                }
                // Returns before the build at the end, so any builder made above is discarded.
                return;
            }
            // Stops when endTime has no bits besides 0x10000000 and 0x40000000, since then no
            // setting is snapshotted; a builder made above is discarded here too.
            if ((~0x50000000L & action.getEndTime()) == 0)
                return;
            DeviceSettings sh = DeviceSettings.getInstance();
            if (builder == null) {
                builder = BatteryStats.newBuilder();
                builder.setEndTime(action.getEndTime());
            }
            // Each toggle the action touches gets its current on state ORed into startTime, and
            // untouched toggles stay clear. Example: endTime 0x3 with Wi-Fi on and airplane mode
            // off sets only bit 2 of startTime.
            if (getBit1Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isAirplaneModeOn() ? 1
                        : 0L));
            }
            if (getBit4Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isMobileDataEnabled() ? 4
                        : 0L));
            }
            if (getBit16Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isBluetoothEnabled() ? 16
                        : 0L));
            }
            if (getBit8Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isGpsEnabled() ? 8 : 0L));
            }
            if (getBit64Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isHapticFeedbackEnabled() ? 64
                        : 0L));
            }
            if (getBit32Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (DeviceSettings
                        .isAutoSyncEnabled() ? 32
                        : 0L));
            }
            if (getBit2Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isWifiEnabled() ? 2 : 0L));
            }
            // Bit 0x20000000 is copied only when the action's own value for it is 1; it is not
            // read from the device.
            if (getBit29Value() == 1) {
                builder.setStartTime(builder.getStartTime()
                        | 0x20000000L);
            }
            // Flag 128 takes precedence over 256. It records a rotation value in cycles: 4 when
            // auto-rotation is on, else the user rotation. Flag 256 is checked only when 128 is
            // untouched.
            if (getBit128Value() != -1) {
                builder.setStartTime(builder.getStartTime()
                        | 0x80L);
                if (sh.isAutoRotationOn()) {
                    builder.setCycles(4);
                } else {
                    builder.setCycles(sh.getUserRotation());
                }
            } else if (getBit256Value() != -1) {
                builder.setStartTime(builder
                        .getStartTime()
                        | (sh.isAutoRotationOn() ? 256
                        : 0L));
            }

            // Numeric settings: each endTime bit copies one current value into a field of the
            // snapshot, for example 0x10000 stores brightness in voltage and 0x2000 stores the
            // ring volume in plugged.
            if ((action.getEndTime() & 0x10000L) != 0)
                builder.setVoltage(sh.getBrightness());
            if ((action.getEndTime() & 0x40000L) != 0)
                builder.setLevel((sh.getScreenOffTimeout()));
            if ((action.getEndTime() & 0x200L) != 0)
                builder.setTemperature((sh.getStreamVolume(AudioManager.STREAM_ALARM)));
            if ((action.getEndTime() & 0x8000L) != 0)
                builder.setCapacity((sh.getStreamVolume(AudioManager.STREAM_VOICE_CALL)));
            if ((action.getEndTime() & 0x400L) != 0)
                builder.setCharge((sh.getStreamVolume(AudioManager.STREAM_DTMF)));
            if ((action.getEndTime() & 0x1000L) != 0)
                builder.setStatus((sh.getStreamVolume(AudioManager.STREAM_MUSIC)));
            if ((action.getEndTime() & 0x800L) != 0)
                builder.setHealth((sh.getStreamVolume(AudioManager.STREAM_NOTIFICATION)));
            if ((action.getEndTime() & 0x2000L) != 0)
                builder.setPlugged((sh.getStreamVolume(AudioManager.STREAM_RING)));
            if ((action.getEndTime() & 0x4000L) != 0)
                builder.setScale((sh.getStreamVolume(AudioManager.STREAM_SYSTEM)));
        }

        if (builder != null)
            computedAction = builder.build();
        return;
    }

    public final boolean isRestoreEnabled() {
        return restore == 1;
    }

    /**
     * -1 is an enabled value distinct from the 1 that isEnabled tests for.
     */
    public final boolean isDefaultEnabled() {
        return enabled == -1;
    }

    /**
     * Falls back to a description of the condition when no name is stored.
     */
    public final String getName() {
        return name != null && name.length() > 0 ? name : BatteryMessages
                .describeLimit(condition);
    }

    public final int getType() {
        return type;
    }

    public final boolean isEnabled() {
        return enabled == 1;
    }

    public final BatteryStats getAction() {
        return action;
    }

    public final BatteryInfo getCondition() {
        return condition;
    }

    public final BatteryHistory getException() {
        return exception;
    }

    /**
     * Looks up the mode once, by the action's duration. When the lookup finds nothing, the
     * duration is removed from action, so later calls skip the lookup and keep returning null.
     * That changed action is also what toContentValues then stores and what computeAction sees.
     */
    public final BatteryMode getResolved() {
        if (resolved == null && action.hasDuration()) {
            resolved = BatteryUtils.queryBatteryEntry(action.getDuration());
            if (resolved == null)
                action = BatteryStats.newBuilder()
                        .mergeStats(action).clearDuration().build();
        }
        return resolved;
    }

    public final String getResolvedName() {
        // Calls getResolved for its side effect, then reads the filled field.
        return getResolved() != null ? resolved.getModeName() : null;
    }

    public final long getDelayTime() {
        return delayTime;
    }

    public final int getBit1Value() {
        return checkActionFlag(action, 1);
    }

    public final int getBit16Value() {
        return checkActionFlag(action, 16);
    }

    public final int getBit4Value() {
        return checkActionFlag(action, 4);
    }

    public final int getBit8Value() {
        return checkActionFlag(action, 8);
    }

    public final int getBit64Value() {
        return checkActionFlag(action, 64);
    }

    public final int getBit32Value() {
        return checkActionFlag(action, 32);
    }

    public final int getBit2Value() {
        return checkActionFlag(action, 2);
    }

    public final int getBit256Value() {
        return checkActionFlag(action, 256);
    }

    public final int getBit29Value() {
        // 536870912 is bit 29, 0x20000000.
        return checkActionFlag(action, 536870912);
    }

    public final int getBit128Value() {
        return checkActionFlag(action, 128);
    }

    /**
     * Whether the condition has package entries, the criterion tested for flag 32.
     */
    public final boolean hasPackageFilter() {
        return condition.getEntriesCount() > 0;
    }

    public final long getLastRunTime() {
        return lastRunTime;
    }
}
