/*
 * Holds one set of battery readings: start time, end time and duration as longs, ten int readings,
 * and a list of BatteryItem entries. Bits 1 through 4096 record which of the thirteen scalar
 * fields are present, in field-number order. The list has no presence bit. BatteryStatsBuilder
 * fills the package-visible fields in buildPartial and hands over its list as an unmodifiable
 * view. a() writes fields 1 to 13, then each item as field 14, after c() has computed and cached
 * the size. isInitialized passes only when every item has both a name and a label.
 */
package com.zenralix.security.service.battery.data;

import com.a.b.g;
import com.a.b.j;
import com.a.b.q;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class BatteryStats extends j {
    /**
     * Empty instance with bits 0 and an empty list. BatteryStatsBuilder.mergeStats recognises it
     * by identity and skips it.
     */
    private static final BatteryStats DEFAULT_INSTANCE = new BatteryStats((byte) 0);
    /**
     * Flags double per field in field order: 1 startTime, 2 endTime, 4 duration, 8 level, then
     * voltage, temperature, charge, status, health, plugged, scale, capacity, ending with 4096 for
     * cycles.
     */
    int bits;
    int capacity;
    int charge;
    int cycles;
    long duration;
    long endTime;
    int health;
    /**
     * a() and c() call size() on this list without checking, so it must not be null. Each element
     * must be a BatteryItem for isInitialized.
     */
    List items;
    int level;
    int plugged;
    int scale;
    long startTime;
    int status;
    int temperature;
    int voltage;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs and is never reset, so fields must stay unchanged after that
     * call.
     */
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.startTime = 0;
        DEFAULT_INSTANCE.endTime = 0;
        DEFAULT_INSTANCE.duration = 0;
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.voltage = 0;
        DEFAULT_INSTANCE.temperature = 0;
        DEFAULT_INSTANCE.charge = 0;
        DEFAULT_INSTANCE.status = 0;
        DEFAULT_INSTANCE.health = 0;
        DEFAULT_INSTANCE.plugged = 0;
        DEFAULT_INSTANCE.scale = 0;
        DEFAULT_INSTANCE.capacity = 0;
        DEFAULT_INSTANCE.cycles = 0;
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    private BatteryStats() {
        super((byte) 0);
    }

    private BatteryStats(byte unused) {
    }

    BatteryStats(char unused) {
        this();
    }

    public static BatteryStatsBuilder newBuilder() {
        return BatteryStatsBuilder.access$800();
    }

    public static BatteryStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Capacity is bit 2048, the twelfth flag, which matches the field number 12 used in a() and
     * c().
     */
    public final boolean hasCapacity() {
        return (this.bits & 2048) == 2048;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final boolean hasCycles() {
        return (this.bits & 4096) == 4096;
    }

    public final int getCycles() {
        return this.cycles;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    /**
     * An empty list passes. Otherwise the first item lacking a name or label fails the check.
     * Either result is cached, so later calls skip the loop.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != (byte) -1) {
            return initialized == (byte) 1;
        } else {
            for (int index = 0; index < getItemsCount(); index++) {
                if (!((BatteryItem) this.items.get(index)).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public final void a(g output) throws IOException {
        // Fills memoizedSerializedSize before anything is written.
        c();
        if (hasStartTime()) {
            output.a(1, this.startTime);
        }
        if (hasEndTime()) {
            output.a(2, this.endTime);
        }
        if (hasDuration()) {
            output.a(3, this.duration);
        }
        if (hasLevel()) {
            output.a(4, this.level);
        }
        if (hasVoltage()) {
            output.a(5, this.voltage);
        }
        if (hasTemperature()) {
            output.a(6, this.temperature);
        }
        if (hasCharge()) {
            output.a(7, this.charge);
        }
        if (hasStatus()) {
            output.a(8, this.status);
        }
        if (hasHealth()) {
            output.a(9, this.health);
        }
        if (hasPlugged()) {
            output.a(10, this.plugged);
        }
        if (hasScale()) {
            output.a(11, this.scale);
        }
        if (hasCapacity()) {
            output.a(12, this.capacity);
        }
        if (hasCycles()) {
            output.a(13, this.cycles);
        }
        // Writes one field-14 entry per element, in list order, each passed as a q. An empty list
        // writes nothing.
        for (int i = 0; i < this.items.size(); i++) {
            output.a(14, (q) this.items.get(i));
        }
    }

    @Override
    public final int c() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Long fields 1 to 3 go through g.b and int fields 4 to 13 through g.c, each only when its
        // bit is set. For example, with level and capacity set (bits 8 | 2048 = 2056), two scalar
        // terms are added.
        serializedSize = (this.bits & 1) == 1 ? 0 + g.b(1, this.startTime) : 0;
        if ((this.bits & 2) == 2) {
            serializedSize += g.b(2, this.endTime);
        }
        if ((this.bits & 4) == 4) {
            serializedSize += g.b(3, this.duration);
        }
        if ((this.bits & 8) == 8) {
            serializedSize += g.c(4, this.level);
        }
        if ((this.bits & 16) == 16) {
            serializedSize += g.c(5, this.voltage);
        }
        if ((this.bits & 32) == 32) {
            serializedSize += g.c(6, this.temperature);
        }
        if ((this.bits & 64) == 64) {
            serializedSize += g.c(7, this.charge);
        }
        if ((this.bits & 128) == 128) {
            serializedSize += g.c(8, this.status);
        }
        if ((this.bits & 256) == 256) {
            serializedSize += g.c(9, this.health);
        }
        if ((this.bits & 512) == 512) {
            serializedSize += g.c(10, this.plugged);
        }
        if ((this.bits & 1024) == 1024) {
            serializedSize += g.c(11, this.scale);
        }
        if ((this.bits & 2048) == 2048) {
            serializedSize += g.c(12, this.capacity);
        }
        if ((this.bits & 4096) == 4096) {
            serializedSize += g.c(13, this.cycles);
        }
        // Each item adds its own term regardless of bits, because the list has no presence flag.
        for (int index = 0; index < this.items.size(); index++) {
            serializedSize += g.b(14, (q) this.items.get(index));
        }
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public final boolean hasStartTime() {
        return (this.bits & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasEndTime() {
        return (this.bits & 2) == 2;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean hasDuration() {
        return (this.bits & 4) == 4;
    }

    public final long getDuration() {
        return this.duration;
    }

    /**
     * Level is bit 8, the fourth flag. The int fields keep doubling from here up to cycles.
     */
    public final boolean hasLevel() {
        return (this.bits & 8) == 8;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean hasVoltage() {
        return (this.bits & 16) == 16;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final boolean hasTemperature() {
        return (this.bits & 32) == 32;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final boolean hasCharge() {
        return (this.bits & 64) == 64;
    }

    public final int getCharge() {
        return this.charge;
    }

    public final boolean hasStatus() {
        return (this.bits & 128) == 128;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean hasHealth() {
        return (this.bits & 256) == 256;
    }

    public final int getHealth() {
        return this.health;
    }

    public final boolean hasPlugged() {
        return (this.bits & 512) == 512;
    }

    public final int getPlugged() {
        return this.plugged;
    }

    public final boolean hasScale() {
        return (this.bits & 1024) == 1024;
    }

    public final int getScale() {
        return this.scale;
    }
}
