/*
 * Represents a saved device profile: a bitmask of on/off switches, a brightness, a screen-off
 * timeout and volumes for three stream keys. One constructor snapshots the current device state
 * through DeviceSettings, one loads a stored row, and two build a profile from given values.
 * toContentValues turns the fields into a row for the provider, and getUri addresses that row by
 * id under BatteryModeContract.CONTENT_URI_SLASH. isSameAs compares the settings of two profiles,
 * and getDescription supplies a generated summary when no comment is set.
 */
package com.zenralix.security.service.battery.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.utility.DeviceSettings;

import java.util.HashMap;
import java.util.Iterator;

public final class BatteryMode {
    protected long id;
    protected long updateTime;
    protected String modeName;
    protected int type;
    protected String comment;
    protected long switches;
    protected int cfgBright;
    /**
     * Keys are stream types 2, 4 and 5, all created up front; a negative value counts as an unset
     * volume.
     */
    private HashMap volumes;
    protected int lockTime;
    protected int enabled;

    public BatteryMode(Context context) {
        id = -1;
        volumes = new HashMap();
        // The three keys must exist before the loop below, which reads device volumes only for
        // keys already in the map.
        initVolumes();

        modeName = context.getString(0x7f080124);
        comment = context.getString(0x7f080125);
        type = 3;

        // Switch bits: 1 airplane mode, 2 Wi-Fi, 4 mobile data, 8 GPS, 16 Bluetooth, 32 auto sync,
        // 64 haptic feedback, 256 auto rotation.
        DeviceSettings deviceSetting = DeviceSettings.getInstance();
        setSwitch(1, deviceSetting.isAirplaneModeOn());
        setSwitch(2, deviceSetting.isWifiEnabled());
        setSwitch(4, deviceSetting.isMobileDataEnabled());
        setSwitch(8, deviceSetting.isGpsEnabled());
        setSwitch(32, DeviceSettings.isAutoSyncEnabled());
        setSwitch(64, deviceSetting.isHapticFeedbackEnabled());
        setSwitch(16, deviceSetting.isBluetoothEnabled());
        setSwitch(256, deviceSetting.isAutoRotationOn());
        // This bit is cleared first; setVolume in the loop sets it again as soon as any stream
        // reading is zero or more.
        setSwitch(0x80000, false);
        cfgBright = deviceSetting.getBrightness();
        lockTime = deviceSetting.getScreenOffTimeout();
        for (Iterator iterator = volumes.keySet().iterator(); iterator.hasNext(); ) {
            int key = ((Integer) iterator.next()).intValue();
            setVolume(deviceSetting.getStreamVolume(key), key);
        }
    }

    /**
     * Fills the same three volume keys directly from their columns, without calling initVolumes.
     */
    public BatteryMode(Cursor cursor) {
        id = -1;
        volumes = new HashMap();
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        modeName = cursor.getString(cursor.getColumnIndex("modename"));
        type = cursor.getInt(cursor.getColumnIndex("type"));
        comment = cursor.getString(cursor.getColumnIndex("comment"));
        switches = cursor.getLong(cursor.getColumnIndex("switches"));
        cfgBright = cursor.getInt(cursor.getColumnIndex("cfg_bright"));
        lockTime = cursor.getInt(cursor.getColumnIndex("locktime"));
        volumes.put(Integer.valueOf(4), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("volumn_alarm"))));
        volumes.put(Integer.valueOf(5), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("volumn_notif"))));
        volumes.put(Integer.valueOf(2), Integer.valueOf(cursor.getInt(cursor.getColumnIndex("volumn_ring"))));
        enabled = cursor.getInt(cursor.getColumnIndex("enabled"));
        updateTime = cursor.getLong(cursor.getColumnIndex("updatetime"));
    }

    /**
     * Defaults are type 1, switches 1 (only bit 1 set), brightness -128 and lock time 10000, with
     * all volumes unset.
     */
    public BatteryMode(String modeName, String comment) {
        this(modeName, comment, 1, 1, -128, 10000);
    }

    public BatteryMode(String modeName, String comment, int type, long switches, int cfgBright, int lockTime) {
        id = -1;
        volumes = new HashMap();
        initVolumes();
        this.modeName = modeName;
        this.type = type;
        this.comment = comment;
        this.switches = switches;
        this.cfgBright = cfgBright;
        this.lockTime = lockTime;
    }

    private void initVolumes() {
        volumes.put(Integer.valueOf(4), Integer.valueOf(-1));
        volumes.put(Integer.valueOf(5), Integer.valueOf(-1));
        volumes.put(Integer.valueOf(2), Integer.valueOf(-1));
    }

    /**
     * Writes every field, including enabled and updatetime. _id is added only when id is 0 or
     * more, so a profile that was not loaded leaves it out.
     */
    public final ContentValues toContentValues() {
        ContentValues values;
        values = new ContentValues();
        values.put("modename", modeName);
        values.put("type", Integer.valueOf(type));
        values.put("comment", comment);
        values.put("switches", Long.valueOf(switches));
        values.put("cfg_bright", Integer.valueOf(cfgBright));
        values.put("volumn_alarm", (Integer)volumes.get(Integer.valueOf(4)));
        values.put("volumn_notif", (Integer)volumes.get(Integer.valueOf(5)));
        values.put("volumn_ring", (Integer)volumes.get(Integer.valueOf(2)));
        values.put("locktime", Integer.valueOf(lockTime));
        values.put("enabled", Integer.valueOf(enabled));
        values.put("updatetime", Long.valueOf(updateTime));
        if (id >= 0) {
            values.put("_id", Long.valueOf(id));
        }
        return values;
    }

    public final void setCfgBright(int cfgBright) {
        this.cfgBright = cfgBright;
    }

    /**
     * Only the three known stream keys are stored and other types are ignored. A set volume (not
     * -1) sets bit 0x80000.
     */
    public final void setVolume(int volume, int type) {
        if (volumes.containsKey(Integer.valueOf(type))) {
            volumes.put(Integer.valueOf(type), Integer.valueOf(volume));
            // A negative volume is still stored but leaves bit 0x80000 as it was.
            if (volume >= 0)
                setSwitch(0x80000, true);
        }
    }

    /**
     * bit is widened to long before masking; for example, switches 7 with setSwitch(4, false)
     * gives 3.
     */
    public final void setSwitch(int bit, boolean flag) {
        if (flag) {
            switches |= bit;
            return;
        } else {
            switches &= ~bit;
            return;
        }
    }

    public final void setModeName(String name) {
        modeName = name;
    }

    /**
     * Compares id, brightness, lock time, switches and volumes, but not name, comment, type or
     * enabled. Two volumes match if they are equal or both negative, so -1 against -2 matches
     * while -1 against 3 does not. Keys come from this profile, and a key missing from the other
     * profile reads as -1 there.
     */
    public final boolean isSameAs(BatteryMode mode) {
        if(mode == null)
            return false;
        if(id != mode.id)
            return false;
        if(cfgBright != mode.cfgBright)
            return false;
        if(lockTime != mode.lockTime)
            return false;
        if(switches != mode.switches)
            return false;
        Iterator iterator = volumes.keySet().iterator();
        do {
            if(!iterator.hasNext())
                break;
            Integer integer = (Integer)iterator.next();
            int oldvolume = getVolume(integer.intValue());
            int newvolume = mode.getVolume(integer.intValue());
            if(oldvolume != newvolume && (oldvolume >= 0 || newvolume >= 0))
                return false;
        } while(true);
        return true;
    }

    public final Uri getUri() {
        return Uri.withAppendedPath(BatteryModeContract.CONTENT_URI_SLASH, Long.toString(id));
    }

    public final void setLockTime(int locktime) {
        lockTime = locktime;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns -1 for an unknown key, the same value that marks an unset volume.
     */
    public final int getVolume(int type) {
        if (volumes.containsKey(Integer.valueOf(type))) {
            return ((Integer)volumes.get(Integer.valueOf(type))).intValue();
        } else {
            return -1;
        }
    }

    public final long getId() {
        return id;
    }

    public final String getModeName() {
        return modeName;
    }

    /**
     * Sets bit 0x80000 whatever the value, unlike setVolume, and overwrites the three existing
     * keys without adding any.
     */
    public final void setAllVolumes(int volume) {
        setSwitch(0x80000, true);
        int key;
        for (Iterator iterator = volumes.keySet().iterator(); iterator.hasNext(); volumes.put(Integer.valueOf(key), Integer.valueOf(volume))) {
            key = ((Integer) iterator.next()).intValue();
        }
    }

    /**
     * A null or empty comment falls back to a summary that BatteryMessages builds from this
     * profile.
     */
    public final String getDescription() {
        if (comment == null || comment.length() <= 0) {
            return BatteryMessages.describeStatusFlags(this);
        } else {
            return comment;
        }
    }

    public final int getType() {
        return type;
    }

    public final long getSwitches() {
        return switches;
    }

    public final int getCfgBright() {
        return cfgBright;
    }

    public final int getLockTime() {
        return lockTime;
    }

    /**
     * Returns the internal map itself, so changes a caller makes there change this profile.
     */
    public final HashMap getVolumes() {
        return volumes;
    }

    public final boolean isSwitchOne() {
        return (switches & 1) != 0;
    }

    public final boolean isSwitchSixteen() {
        return (switches & 0x10) != 0;
    }

    public final boolean isSwitchFour() {
        return (switches & 4) != 0;
    }

    public final boolean isSwitchEight() {
        return (switches & 8) != 0;
    }

    public final boolean isSwitch64() {
        return (switches & 64) != 0;
    }

    public final boolean isSwitch32() {
        return (switches & 32) != 0;
    }

    public final boolean isSwitchTwo() {
        return (switches & 2) != 0;
    }

    /**
     * Apart from the switches passed to a constructor, this bit is set by setAllVolumes and by
     * setVolume with a value of zero or more.
     */
    public final boolean isSwitch524288() {
        return (switches & 0x80000) != 0;
    }

    public final boolean isSwitch256() {
        return (switches & 256) != 0;
    }
}
