/*
 * Holds one battery sample (level, plug state, temperature, voltage) built from a battery
 * broadcast or a stored row. update appends a new row to the status provider only when level, plug
 * state or temperature has changed since the last sample.
 */
package com.zenralix.security.service.battery.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zenralix.security.service.battery.util.BatteryUtils;

public final class BatteryStatus {
    private int level;

    private int charge;

    private long timestamp;

    private int temperature;

    private int voltage;

    /**
     * A null intent leaves every field 0. timestamp is never taken from a broadcast; only update
     * stamps it.
     */
    public BatteryStatus(Intent batteryChanged) {
        if (batteryChanged == null) {
            return;
        }

        this.temperature = batteryChanged.getIntExtra("temperature", 0);
        this.voltage = batteryChanged.getIntExtra("voltage", 0);
        this.charge = batteryChanged.getIntExtra("plugged", 0);
        this.level = BatteryUtils.getBatteryLevel(batteryChanged);
        // A temperature extra of 0 is stored as 321 instead.
        if (this.temperature == 0) {
            this.temperature = 321;
        }
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public BatteryStatus(Cursor cursor) {
        this.level = cursor.getInt(cursor.getColumnIndex("level"));
        this.charge = cursor.getInt(cursor.getColumnIndex("charge"));
        this.timestamp = cursor.getLong(cursor.getColumnIndex("time"));
        this.temperature = cursor.getInt(cursor.getColumnIndex("temperature"));
        this.voltage = cursor.getInt(cursor.getColumnIndex("voltage"));
    }

    /**
     * A change in voltage alone never counts: with equal level, plug state and temperature,
     * nothing is copied or written even if voltage differs. On a change, all four values are
     * copied, stamped with the current time and inserted as a new row.
     */
    public final void update(Context context, BatteryStatus newStatus) {
        if (this.level == newStatus.level && this.charge == newStatus.charge && this.temperature == newStatus.temperature)
            return;
        this.level = newStatus.level;
        this.charge = newStatus.charge;
        this.voltage = newStatus.voltage;
        this.temperature = newStatus.temperature;
        this.timestamp = System.currentTimeMillis();

        final ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("time", this.timestamp);
        values.put("charge", this.charge);
        values.put("level", this.level);
        values.put("temperature", this.temperature);
        values.put("voltage", this.voltage);
        cr.insert(BatteryStatusContract.CONTENT_URI, values);
    }

    public final int getCharge() {
        return charge;
    }

    public final int getLevel() {
        return level;
    }

    public final int getVoltage() {
        return voltage;
    }

    public final int getTemperature() {
        return temperature;
    }
}
