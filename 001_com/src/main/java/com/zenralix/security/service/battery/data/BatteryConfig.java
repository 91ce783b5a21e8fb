/*
 * Holds one battery settings record and writes back only the fields that changed. A new instance
 * starts from defaults, with capacity estimated for the device; the Cursor constructor loads a
 * stored row instead. setValue and setEnabledFlags record each changed field as an integer code in
 * dirtyColumns. toContentValues turns those codes into column values and empties the set, and save
 * sends that result through the content resolver to BatteryConfigContract.CONTENT_URI. Codes 1, 2,
 * 5, 8, 9 and 11 all map onto single bits of the packed enabled column.
 */
package com.zenralix.security.service.battery.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.battery.util.BatteryEstimator;
import com.zenralix.security.service.battery.util.DeviceProfile;

import java.util.HashSet;

public final class BatteryConfig {
    /**
     * Stays -1 unless loaded from a row; toContentValues writes _id only when this is zero or
     * more.
     */
    private long rowId = -1;
    private long activeMode;
    private long fullTime;
    private long activeTime;
    /**
     * Battery level last passed to setValue with code 3, compared with 100 to detect reaching or
     * leaving a full charge.
     */
    private int lastLevel = 0;
    private long enabledFlags;
    private int capacity;
    private int bright;
    private int minBright;
    /**
     * Codes of changed fields: 0 covers actmode together with actime, 3 fulltime, 4 capacity, 6
     * minbright, 7 bright, and 1, 2, 5, 8, 9 and 11 the bits of enabled.
     */
    private HashSet dirtyColumns = new HashSet();

    public BatteryConfig() {
        // Sets bits 1, 2, 4, 8 and 16, which the getters read as log, night mode, trigger mode,
        // history and record log on. Bit 32, the extra switch, stays clear.
        enabledFlags = 31;
        activeMode = -1;
        fullTime = -1;
        bright = 0;
        capacity = 0;
        minBright = 32;

        // The estimate is replaced only when the device lookup returns non-zero, and either result
        // is truncated to int.
        double cap = new BatteryEstimator(LBEApplication.getInstance()).estimateCapacity();
        int devcap = DeviceProfile.lookupCapacity(Build.MANUFACTURER, Build.MODEL, (int) cap);
        if (devcap != 0) {
            cap = devcap;
        }
        capacity = (int) cap;

        // Every code except 11 is marked, so the first toContentValues of a fresh instance writes
        // every column, enabled included.
        dirtyColumns.add(Integer.valueOf(0));
        dirtyColumns.add(Integer.valueOf(1));
        dirtyColumns.add(Integer.valueOf(2));
        dirtyColumns.add(Integer.valueOf(5));
        dirtyColumns.add(Integer.valueOf(8));
        dirtyColumns.add(Integer.valueOf(9));

        dirtyColumns.add(Integer.valueOf(3));
        dirtyColumns.add(Integer.valueOf(4));
        dirtyColumns.add(Integer.valueOf(7));
        dirtyColumns.add(Integer.valueOf(6));
    }

    public BatteryConfig(Cursor cursor) {
        // Nothing starts out marked, so a loaded row is not written back until a setter actually
        // changes something.
        dirtyColumns.clear();
        rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        activeMode = cursor.getLong(cursor.getColumnIndex("actmode"));
        fullTime = cursor.getLong(cursor.getColumnIndex("fulltime"));
        activeTime = cursor.getLong(cursor.getColumnIndex("actime"));
        enabledFlags = cursor.getLong(cursor.getColumnIndex("enabled"));
        capacity = cursor.getInt(cursor.getColumnIndex("capacity"));
        minBright = cursor.getInt(cursor.getColumnIndex("minbright"));
        bright = cursor.getInt(cursor.getColumnIndex("bright"));
        // A stored full time means the battery was last seen full, so lastLevel starts at 100 and
        // a later level below 100 resets fullTime to 0.
        if (fullTime > 0) {
            lastLevel = 100;
        }
    }

    /**
     * Sets or clears one bit of enabledFlags and returns true only if that bit actually flipped;
     * for example, flag 4 with add true on flags 31 returns false.
     */
    private boolean setFlag(int flag, boolean add) {
        if (!add && (enabledFlags & (long) flag) != 0) {
            enabledFlags &= ~(long) flag;
            return true;
        }
        if (add && (enabledFlags & (long) flag) == 0) {
            enabledFlags |= (long) flag;
            return true;
        }
        return false;
    }

    /**
     * This empties dirtyColumns, so a save that follows a separate call here has nothing left to
     * send.
     */
    public final ContentValues toContentValues() {
        ContentValues values;
        values = new ContentValues();
        if (rowId >= 0) {
            values.put("_id", Long.valueOf(rowId));
        }
        if (dirtyColumns.contains(Integer.valueOf(0))) {
            values.put("actmode", Long.valueOf(activeMode));
            values.put("actime", Long.valueOf(activeTime));
        }
        if (dirtyColumns.contains(Integer.valueOf(3))) {
            values.put("fulltime", Long.valueOf(fullTime));
        }
        if (dirtyColumns.contains(Integer.valueOf(4))) {
            values.put("capacity", Integer.valueOf(capacity));
        }
        if (dirtyColumns.contains(Integer.valueOf(6))) {
            values.put("minbright", Integer.valueOf(minBright));
        }
        if (dirtyColumns.contains(Integer.valueOf(7))) {
            values.put("bright", Integer.valueOf(bright));
        }

        // enabled is one packed value, so a change to any of its bits writes all of them.
        if (dirtyColumns.contains(Integer.valueOf(2)) || dirtyColumns.contains(Integer.valueOf(1)) || dirtyColumns.contains(Integer.valueOf(5))
                || dirtyColumns.contains(Integer.valueOf(8)) || dirtyColumns.contains(Integer.valueOf(9))
                || dirtyColumns.contains(Integer.valueOf(11))) {
            values.put("enabled", Long.valueOf(enabledFlags));
        }

        dirtyColumns.clear();

        return values;
    }

    /**
     * Replaces every bit at once and marks all six enabled codes, so the next save writes the
     * column even when the value is unchanged.
     */
    public final void setEnabledFlags(long flags) {
        enabledFlags = flags;
        dirtyColumns.add(Integer.valueOf(1));
        dirtyColumns.add(Integer.valueOf(2));
        dirtyColumns.add(Integer.valueOf(5));
        dirtyColumns.add(Integer.valueOf(8));
        dirtyColumns.add(Integer.valueOf(9));
        dirtyColumns.add(Integer.valueOf(11));
    }

    // Marks the column dirty only when the stored value actually changes.
    public final void setValue(long value, int type) {
        // The code is marked up front. Each branch that changes state returns early to keep the
        // mark, and unchanged values fall through to the removal at the end.
        dirtyColumns.add(type);
        switch (type) {
        // Code 10 stores no value: it refreshes actime and marks code 0, so actmode and actime are
        // both written.
        case 10:
            dirtyColumns.add(Integer.valueOf(0));
            activeTime = System.currentTimeMillis();
            return;
        case 0:
            if (activeMode != value) {
                activeTime = System.currentTimeMillis();
                activeMode = value;
                return;
            }
            break;
        case 4:
            if (capacity != (int) value) {
                capacity = (int) value;
                return;
            }
            break;
        case 3:
            // Only crossings of 100 count. Going from 40 to 100 stamps fullTime with the current
            // time, 100 to 80 sets it to 0, and 40 to 90 changes only lastLevel and unmarks code
            // 3.
            long oldlevel = lastLevel;
            lastLevel = (int) value;
            if (value == 100 && oldlevel < 100) {
                fullTime = System.currentTimeMillis();
                return;
            } else if (value < 100 && oldlevel == 100) {
                fullTime = 0;
                return;
            }
            break;
        case 6:
            if (minBright != (int) value) {
                minBright = (int) value;
                return;
            }
            break;
        case 7:
            // A new positive brightness also becomes minBright and marks code 6; zero or negative
            // values are ignored.
            if (bright != (int) value && value > 0) {
                bright = (int) value;
                minBright = bright;
                dirtyColumns.add(6);
                return;
            }
            break;
        case 1:
            if (setFlag(2, value != 0)) {
                return;
            }
            break;
        case 2:
            if (setFlag(4, value != 0)) {
                return;
            }
            break;
        case 5:
            // The sign reduction gives the same test as value != 0: -3 becomes -1, which sets bit
            // 1.
            if (setFlag(1, (value < 0 ? -1 : value == 0 ? 0 : 1) != 0)) {
                return;
            }
            break;
        case 11:
            if (setFlag(32, value != 0)) {
                return;
            }
            break;
        case 8:
            if (setFlag(8, value != 0)) {
                return;
            }
            break;
        case 9:
            if (setFlag(16, value != 0)) {
                return;
            }
            break;
        }

        dirtyColumns.remove(type);
    }

    /**
     * Returns at once when nothing is marked; otherwise it builds the values through
     * toContentValues, which also clears the marks.
     */
    public final void save(Context context) {
        if (dirtyColumns.size() <= 0) {
            return;
        } else {
            context.getContentResolver().update(BatteryConfigContract.CONTENT_URI, toContentValues(), null, null);
            return;
        }
    }

    public final long getActiveMode() {
        return activeMode;
    }

    public final long getFullTime() {
        return fullTime;
    }

    public final long getActiveTime() {
        return activeTime;
    }

    public final int getMinBright() {
        return minBright;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final boolean isNightModeOn() {
        return (enabledFlags & 2) == 2;
    }

    public final boolean isTriggerModeOn() {
        return (enabledFlags & 4) == 4;
    }

    public final boolean isHistoryEnabled() {
        return (enabledFlags & 8) == 8;
    }

    /**
     * Reads bit 16, the same bit that code 9 sets in setValue.
     */
    public final boolean isDataOff() {
        return (enabledFlags & 16) == 16;
    }

    public final boolean isLogOn() {
        return (enabledFlags & 1) == 1;
    }

    public final boolean isExtraSwitchOn() {
        return (enabledFlags & 32) == 32;
    }

    public final int getBright() {
        return bright;
    }
}
