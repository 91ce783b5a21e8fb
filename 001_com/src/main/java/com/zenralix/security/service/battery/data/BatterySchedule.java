/*
 * Ties a daily time window to two stored ids, enterId and exitId, plus an action bitmask. Times
 * are milliseconds since midnight, and repeat is a weekday mask with bit day-1 for each
 * Calendar.DAY_OF_WEEK value, so Sunday is bit 0 and Saturday bit 6. isDueAt, getRemainingTime and
 * getNextStartDelay compare the window with the current clock to the minute, while delayStart and
 * delayTime form a separate countdown. Rows come from a cursor and are written whole by
 * toContentValues or in part by persist and markUpdated.
 */
package com.zenralix.security.service.battery.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.battery.util.BatteryMessages;

import java.util.Calendar;

public final class BatterySchedule {
    private long id;
    private String modeName;
    private String comment;
    private int type;
    private long enterId;
    private long exitId;
    private long action;
    /**
     * 1 means enabled, -1 is what isDisabled tests, and setEnabled(false) stores 0;
     * getNextStartDelay gives up only for 0.
     */
    private int enabled;
    private long startTime;
    private long endTime;
    private int repeat;
    private long delayStart;
    private long delayTime;
    /**
     * The trigger time and tag are neither read from a cursor nor written to a row, so they exist
     * only in this object.
     */
    private long lastTriggerTime;
    private String lastTriggerTag;

    public BatterySchedule(Cursor cursor) {
        id = -1;
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        modeName = cursor.getString(cursor.getColumnIndex("modename"));
        type = cursor.getInt(cursor.getColumnIndex("type"));
        comment = cursor.getString(cursor.getColumnIndex("comment"));
        action = cursor.getLong(cursor.getColumnIndex("action"));
        enabled = cursor.getInt(cursor.getColumnIndex("enabled"));
        enterId = cursor.getLong(cursor.getColumnIndex("enter_id"));
        exitId = cursor.getLong(cursor.getColumnIndex("exit_id"));
        repeat = cursor.getInt(cursor.getColumnIndex("repeat"));
        delayStart = cursor.getLong(cursor.getColumnIndex("delay_start"));
        delayTime = cursor.getLong(cursor.getColumnIndex("delaytime"));
        startTime = cursor.getLong(cursor.getColumnIndex("startime"));
        endTime = cursor.getLong(cursor.getColumnIndex("endtime"));
    }

    public BatterySchedule(String modeName, String comment, int type, long enterId, long exitId) {
        id = -1;
        this.modeName = modeName;
        this.type = type;
        this.comment = comment;
        startTime = 82800000L; // 23:00
        endTime = 25200000L;   // 07:00
        // One minute.
        delayTime = 60000L;
        // 255 sets all seven day bits plus bit 7, which the 0x7f masks elsewhere ignore.
        repeat = 255;
        this.enterId = enterId;
        this.exitId = exitId;
        action = 0;
    }

    private boolean isDayEnabled(int day) {
        // For example, repeat 62 (bits 1 to 5) is true for days 2 to 6, Monday to Friday, and
        // false for Sunday and Saturday.
        return (1 & repeat >> (day - 1)) != 0;
    }

    public final int setRepeat(int repeat) {
        this.repeat = repeat;
        return this.repeat;
    }

    public final ContentValues toContentValues() {
        ContentValues contentvalues;
        contentvalues = new ContentValues();
        contentvalues.put("modename", modeName);
        contentvalues.put("type", Integer.valueOf(type));
        contentvalues.put("comment", comment);
        contentvalues.put("enabled", Integer.valueOf(enabled));
        contentvalues.put("action", Long.valueOf(action));
        contentvalues.put("enter_id", Long.valueOf(enterId));
        contentvalues.put("exit_id", Long.valueOf(exitId));
        contentvalues.put("repeat", Integer.valueOf(repeat));
        contentvalues.put("delay_start", Long.valueOf(delayStart));
        contentvalues.put("delaytime", Long.valueOf(delayTime));
        contentvalues.put("startime", Long.valueOf(startTime));
        contentvalues.put("endtime", Long.valueOf(endTime));
        // Stamps the current time on every call. _id is added only when id is 0 or more, so a new
        // schedule leaves it out.
        contentvalues.put("updatetime", Long.valueOf(System.currentTimeMillis()));
        if (id >= 0) {
            contentvalues.put("_id", Long.valueOf(id));
        }
        return contentvalues;
    }

    /**
     * Changes one bit of action and keeps the rest; setAction(long) replaces the whole mask.
     */
    public final void setAction(int bit, boolean flag) {
        if (flag) {
            action |= bit;
            return;
        } else {
            action &= ~bit;
            return;
        }
    }

    public final void setAction(long action) {
        this.action = action;
    }

    /**
     * Updates only enabled, delay_start and updatetime on this schedule's row; other columns keep
     * their stored values.
     */
    public final void persist(Context context) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("enabled", Integer.valueOf(enabled));
        contentvalues.put("delay_start", Long.valueOf(delayStart));
        contentvalues.put("updatetime", Long.valueOf(System.currentTimeMillis()));
        context.getContentResolver().update(getUri(), contentvalues, null, null);
    }

    public final void setModeName(String name) {
        modeName = name;
    }

    public final void setEnabled(boolean quering) {
        enabled = quering ? 1 : 0;
        // Resetting delayStart makes isDelayElapsed true until the next markDelayStart.
        delayStart = 0L;
    }

    /**
     * ORs days into the mask and never clears any; only setRepeat removes days. For example, 62
     * with 65 added gives 127, every day.
     */
    public final int addRepeatDays(int days) {
        repeat = days | repeat;
        return repeat;
    }

    /**
     * Records the start in this object but only returns the column value, which the caller has to
     * write.
     */
    public final ContentValues markDelayStart() {
        delayStart = System.currentTimeMillis();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("delay_start", Long.valueOf(delayStart));
        return contentvalues;
    }

    public final void markUpdated(Context context) {
        ContentValues contentvalues = new ContentValues();
        // Writes 0 rather than the current time.
        contentvalues.put("updatetime", Integer.valueOf(0));
        context.getContentResolver().update(getUri(), contentvalues, null, null);
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public final Uri getUri() {
        return Uri.withAppendedPath(BatteryNightModeContract.CONTENT_URI_SLASH, Long.toString(id));
    }

    public final void setLastTriggerTag(String tag) {
        lastTriggerTag = tag;
    }

    public final void setEnterId(long enterId) {
        this.enterId = enterId;
    }

    public final long getId() {
        return id;
    }

    public final void setExitId(long exitId) {
        this.exitId = exitId;
    }

    public final void setStartTime(long time) {
        startTime = time;
    }

    public final boolean isDisabled() {
        return enabled == -1;
    }

    /** An enter mode has been chosen. */
    public final boolean isStartValid() {
        return enterId >= 0;
    }

    /** An exit mode has been chosen. */
    public final boolean isEndValid() {
        return exitId >= 0;
    }

    public final boolean isEnabled() {
        return enabled == 1;
    }

    public final void setEndTime(long endHourMin) {
        endTime = endHourMin;
    }

    public final boolean isScheduled() {
        // Needs enabled to be exactly 1 and at least one of the seven day bits set.
        return enabled == 1 && (repeat & 0x7f) != 0;
    }

    public final int getType() {
        return type;
    }

    public final boolean isDueAt(long timeOfDay) {
        Calendar now;
        int w;
        long timeOfDayNow;
        now = Calendar.getInstance();
        w = now.get(Calendar.DAY_OF_WEEK);
        // Seconds are dropped, so 13:45:59 counts as 13:45, 49,500,000 ms.
        timeOfDayNow = now.get(Calendar.HOUR_OF_DAY) * 3600000 + now.get(Calendar.MINUTE) * 60000;
        // The argument is an offset added to the current time of day; 0 tests the present moment.
        timeOfDay += timeOfDayNow;

        // A window whose end is not after its start crosses midnight. When start equals end, every
        // time lies on one side or the other, so only the day bits decide.
        if (endTime > startTime) {
            // Case eg. 1312-1546
            if (timeOfDay >= startTime && timeOfDay < endTime && isDayEnabled(w)) {
                return true;
            }
        } else {
            // Case eg. 1848-0926
            if (timeOfDay >= startTime && isDayEnabled(w)) {
                return true;
            }
            // For example, 23:00 to 07:00 checked at 02:00 on a Sunday (day 1): 7,200,000 is below
            // the start but also below the end, so Saturday (day 7), the day the window opened,
            // must be enabled.
            if (timeOfDay < endTime) {
                // timeOfDay < endTime, the range started on the previous day
                int idayBefore = w > Calendar.SUNDAY ? w - 1 : Calendar.SATURDAY;
                if (isDayEnabled(idayBefore)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without a stored name, a label that BatteryMessages builds from this schedule's time range
     * is returned instead.
     */
    public final String getModeName() {
        if (modeName == null || modeName.length() <= 0) {
            return BatteryMessages.describeRecordTimeRange(this);
        } else {
            return modeName;
        }
    }

    public final void setLastTriggerTime(long lastTriggerTime) {
        this.lastTriggerTime = lastTriggerTime;
    }

    public final String getComment() {
        if (comment == null || comment.length() <= 0) {
            return BatteryMessages.getEmptyText();
        } else {
            return comment;
        }
    }

    /**
     * These three flags test bits 0x10000000, 0x20000000 and 0x40000000 of action.
     */
    public final boolean isFlagA() {
        return (action & 0x10000000) != 0;
    }

    public final boolean isFlagB() {
        return (action & 0x20000000) != 0;
    }

    public final boolean isFlagC() {
        return (action & 0x40000000) != 0;
    }

    /**
     * With the default one-minute delay this turns true 60,000 ms after markDelayStart.
     */
    public final boolean isDelayElapsed() {
        return System.currentTimeMillis() - delayStart >= delayTime;
    }

    public final long getDelayTime() {
        return delayTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEnterId() {
        return enterId;
    }

    public final long getExitId() {
        return exitId;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * Milliseconds until the next end time, wrapping to the next day. End 07:00 at 23:00 gives
     * 25,200,000 - 82,800,000 + 86,400,000 = 28,800,000, eight hours; in the end minute itself the
     * result is 0.
     */
    public final long getRemainingTime() {
        Calendar calendar;
        long curTOD;
        long timeToOffTime;

        calendar = Calendar.getInstance();
        curTOD = calendar.get(Calendar.HOUR_OF_DAY) * 3600000 + calendar.get(Calendar.MINUTE) * 60000;
        timeToOffTime = (endTime - curTOD);
        if (timeToOffTime < 0) {
            timeToOffTime += 24 * 3600000;
        }

        return timeToOffTime;
    }

    public final int getRepeat() {
        return repeat;
    }

    /**
     * True only for windows longer than five minutes. 23:58 to 00:02 spans 4 minutes across
     * midnight and gives false, and equal start and end give 0 and false.
     */
    public final boolean hasDuration() {
        if (endTime >= startTime) {
            if (endTime - startTime > 300000) {
                return true;
            }
        } else {
            if (endTime + 24 * 3600000 - startTime > 300000) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasRepeat() {
        return (repeat & 0x7f) != 0;
    }

    /**
     * Milliseconds until the window next opens on an enabled day. With repeat 62 and start 23:00,
     * Friday 22:00 gives 3,600,000; Saturday 10:00 gives 13 hours, then skips Saturday and Sunday
     * for 61 hours, 219,600,000.
     */
    public final long getNextStartDelay() {
        Calendar now;
        int w;
        long curTOD;
        long delay;
        long dayDelta;
        int iday;
        // Returning here when no day bit is set is what lets the search loop below end; enabled -1
        // does not stop the computation.
        if ((repeat & 0x7f) == 0 || enabled == 0) {
            return -1;
        }

        now = Calendar.getInstance();
        w = now.get(Calendar.DAY_OF_WEEK);
        curTOD = now.get(Calendar.HOUR_OF_DAY) * 3600000 + now.get(Calendar.MINUTE) * 60000;
        delay = startTime - curTOD;
        dayDelta = 0;
        // Today's start has already passed, so counting begins tomorrow, with Saturday (7)
        // wrapping to Sunday (1).
        if (delay < 0) {
            delay += 24 * 3600000;
            iday = w;
            iday = iday < Calendar.SATURDAY ? iday + 1 : Calendar.SUNDAY;
        } else {
            iday = w;
        }
        while ((1 & repeat >> (iday - 1)) == 0) {
            dayDelta++;
            iday = iday < Calendar.SATURDAY ? iday + 1 : Calendar.SUNDAY;
        }

        return (delay += dayDelta * 24 * 3600000);
    }

    public final long getLastTriggerTime() {
        return lastTriggerTime;
    }

    public final String getLastTriggerTag() {
        return lastTriggerTag;
    }

    /**
     * Clears only the in-memory trigger fields; nothing is written to the provider.
     */
    public final void clearLastTrigger() {
        lastTriggerTime = 0;
        lastTriggerTag = null;
    }
}
