/*
 * Gathers BatteryStats fields from setters, from another BatteryStats through mergeStats, or from
 * tagged input through mergeFields, and copies them out in buildPartial. Scalar fields use the
 * same bit layout as BatteryStats. An extra bit, 8192, records whether items is an ArrayList this
 * builder may change, and it never reaches the built object. buildPartial wraps the list as
 * unmodifiable and clears that bit, so builder and result share one list until the next item
 * change forces a copy.
 */
package com.zenralix.security.service.battery.data;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatteryStatsBuilder extends k {
    /**
     * Bits 1 to 4096 mark present scalar fields, as in BatteryStats. Bit 8192 means items is this
     * builder's own mutable ArrayList.
     */
    private int bits;
    private int capacity;
    private int charge;
    private int cycles;
    private long duration;
    private long endTime;
    private int health;
    /**
     * Starts as the shared immutable empty list. The first add or merge into a non-empty list
     * replaces it with a copy.
     */
    private List items = Collections.emptyList();
    private int level;
    private int plugged;
    private int scale;
    private long startTime;
    private int status;
    private int temperature;
    private int voltage;

    BatteryStatsBuilder() {
    }

    static BatteryStatsBuilder access$800() {
        return new BatteryStatsBuilder();
    }

    /**
     * Copy on write. While bit 8192 is clear the list may be immutable, shared with a built
     * BatteryStats, or taken from another message, so it is copied into a new ArrayList first.
     * Once the bit is set, later calls change the list in place.
     */
    private void ensureItemsIsMutable() {
        if ((this.bits & 8192) != 8192) {
            this.items = new ArrayList(this.items);
            this.bits |= 8192;
        }
    }

    // Reads fields by tag until the input ends or an unknown field cannot be skipped.
    private BatteryStatsBuilder mergeFields(f input, i registry) throws IOException {
        while (true) {
            // Each case value divided by eight gives the field number BatteryStats.a writes. For
            // example, 96 gives 12 (capacity) and 114 gives 14 (items). Scalar tags overwrite
            // earlier values, and item tags append.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.bits |= 1;
                    this.startTime = input.b();
                    continue;
                case 16:
                    this.bits |= 2;
                    this.endTime = input.b();
                    continue;
                case 24:
                    this.bits |= 4;
                    this.duration = input.b();
                    continue;
                case 32:
                    this.bits |= 8;
                    this.level = input.c();
                    continue;
                case 40:
                    this.bits |= 16;
                    this.voltage = input.c();
                    continue;
                case 48:
                    this.bits |= 32;
                    this.temperature = input.c();
                    continue;
                case 56:
                    this.bits |= 64;
                    this.charge = input.c();
                    continue;
                case 64:
                    this.bits |= 128;
                    this.status = input.c();
                    continue;
                case 72:
                    this.bits |= 256;
                    this.health = input.c();
                    continue;
                case 80:
                    this.bits |= 512;
                    this.plugged = input.c();
                    continue;
                case 88:
                    this.bits |= 1024;
                    this.scale = input.c();
                    continue;
                case 96:
                    this.bits |= 2048;
                    this.capacity = input.c();
                    continue;
                case 104:
                    this.bits |= 4096;
                    this.cycles = input.c();
                    continue;
                case 114: {
                    // Each item is read into a fresh builder and finished with buildPartial. An
                    // item missing its name or label is still added, and it is rejected only
                    // later, by build through BatteryStats.isInitialized.
                    BatteryItemBuilder newBuilder = BatteryItem.newBuilder();
                    input.a(newBuilder, registry);
                    BatteryItem item = newBuilder.buildPartial();
                    if (item == null) {
                        throw new NullPointerException();
                    }
                    // Must run before add, because items may still be the immutable empty list or
                    // the list shared with an earlier buildPartial result.
                    ensureItemsIsMutable();
                    this.items.add(item);
                    continue;
                }
                default:
                    if (!input.b(tag)) {
                        // Leaves the switch for the return below, keeping every field read so far.
                        break;
                    }
                    continue;
            }
            // Reached only from the default case, when input.b rejects the tag. Every other case
            // either continues the loop or returns.
            return this;
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return mergeFields(input, registry);
    }

    public final BatteryStatsBuilder setStartTime(long j) {
        this.bits |= 1;
        this.startTime = j;
        return this;
    }

    /**
     * Zeroes each scalar and clears its bit, then points items back at the shared empty list.
     * Clearing 8192 as well makes a later add copy that list instead of writing into it.
     */
    @Override
    public final k b() {
        super.b();
        this.startTime = 0;
        this.bits &= -2;
        this.endTime = 0;
        this.bits &= -3;
        this.duration = 0;
        this.bits &= -5;
        this.level = 0;
        this.bits &= -9;
        this.voltage = 0;
        this.bits &= -17;
        this.temperature = 0;
        this.bits &= -33;
        this.charge = 0;
        this.bits &= -65;
        this.status = 0;
        this.bits &= -129;
        this.health = 0;
        this.bits &= -257;
        this.plugged = 0;
        this.bits &= -513;
        this.scale = 0;
        this.bits &= -1025;
        this.capacity = 0;
        this.bits &= -2049;
        this.cycles = 0;
        this.bits &= -4097;
        // A list already handed to a built BatteryStats is untouched. Only this builder's
        // reference changes.
        this.items = Collections.emptyList();
        this.bits &= -8193;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return mergeFields(input, registry);
    }

    public final BatteryStatsBuilder setEndTime(long j) {
        this.bits |= 2;
        this.endTime = j;
        return this;
    }

    /**
     * Builds a snapshot and merges it into a new builder. As a side effect, buildPartial clears
     * this builder's bit 8192, so its next item change copies the list.
     */
    @Override
    public final k c() {
        return new BatteryStatsBuilder().mergeStats(buildPartial());
    }

    public final BatteryStatsBuilder setDuration(long j) {
        this.bits |= 4;
        this.duration = j;
        return this;
    }

    public final BatteryStats build() {
        BatteryStats buildPartial = buildPartial();
        // Only the items can fail this check, since every scalar field is optional.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new s();
    }

    public final BatteryStats buildPartial() {
        // Starts at 1 and drops to 0 without startTime, then ORs in each further scalar bit. Bit
        // 8192 is never transferred: builder bits 8192 | 8 | 1 give toBits 9.
        int toBits = 1;
        BatteryStats batteryStats = new BatteryStats('\0');
        int fromBits = this.bits;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        batteryStats.startTime = this.startTime;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        batteryStats.endTime = this.endTime;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        batteryStats.duration = this.duration;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        batteryStats.level = this.level;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        batteryStats.voltage = this.voltage;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        batteryStats.temperature = this.temperature;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        batteryStats.charge = this.charge;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }
        batteryStats.status = this.status;
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }
        batteryStats.health = this.health;
        if ((fromBits & 512) == 512) {
            toBits |= 512;
        }
        batteryStats.plugged = this.plugged;
        if ((fromBits & 1024) == 1024) {
            toBits |= 1024;
        }
        batteryStats.scale = this.scale;
        if ((fromBits & 2048) == 2048) {
            toBits |= 2048;
        }
        batteryStats.capacity = this.capacity;
        if ((fromBits & 4096) == 4096) {
            toBits |= 4096;
        }
        batteryStats.cycles = this.cycles;
        // Hands the list over as an unmodifiable view and gives up ownership. The builder's next
        // change goes through ensureItemsIsMutable into a fresh copy, so the built object's
        // contents stay as they were.
        if ((this.bits & 8192) == 8192) {
            this.items = Collections.unmodifiableList(this.items);
            this.bits &= -8193;
        }
        batteryStats.items = this.items;
        batteryStats.bits = toBits;
        return batteryStats;
    }

    public final BatteryStatsBuilder setVoltage(int i) {
        this.bits |= 16;
        this.voltage = i;
        return this;
    }

    /**
     * Overwrites each scalar that is present in the argument, leaves absent ones alone, and
     * appends the argument's items. Passing the default instance changes nothing.
     */
    public final BatteryStatsBuilder mergeStats(BatteryStats batteryStats) {
        if (batteryStats != BatteryStats.getDefaultInstance()) {
            if (batteryStats.hasStartTime()) {
                setStartTime(batteryStats.getStartTime());
            }
            if (batteryStats.hasEndTime()) {
                setEndTime(batteryStats.getEndTime());
            }
            if (batteryStats.hasDuration()) {
                setDuration(batteryStats.getDuration());
            }
            if (batteryStats.hasLevel()) {
                setLevel(batteryStats.getLevel());
            }
            if (batteryStats.hasVoltage()) {
                setVoltage(batteryStats.getVoltage());
            }
            if (batteryStats.hasTemperature()) {
                setTemperature(batteryStats.getTemperature());
            }
            if (batteryStats.hasCharge()) {
                setCharge(batteryStats.getCharge());
            }
            if (batteryStats.hasStatus()) {
                setStatus(batteryStats.getStatus());
            }
            if (batteryStats.hasHealth()) {
                setHealth(batteryStats.getHealth());
            }
            if (batteryStats.hasPlugged()) {
                setPlugged(batteryStats.getPlugged());
            }
            if (batteryStats.hasScale()) {
                setScale(batteryStats.getScale());
            }
            if (batteryStats.hasCapacity()) {
                setCapacity(batteryStats.getCapacity());
            }
            if (batteryStats.hasCycles()) {
                setCycles(batteryStats.getCycles());
            }
            if (!batteryStats.items.isEmpty()) {
                // An empty builder list adopts the argument's list without copying and clears
                // 8192, so a later add copies it rather than changing the other message. A
                // non-empty list is made mutable and extended.
                if (this.items.isEmpty()) {
                    this.items = batteryStats.items;
                    this.bits &= -8193;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(batteryStats.items);
                }
            }
        }
        return this;
    }

    public final BatteryStatsBuilder setTemperature(int i) {
        this.bits |= 32;
        this.temperature = i;
        return this;
    }

    /**
     * Makes the list this builder's own ArrayList before k.a receives it.
     */
    public final BatteryStatsBuilder addAllItems(Iterable iterable) {
        ensureItemsIsMutable();
        k.a(iterable, this.items);
        return this;
    }

    public final BatteryStatsBuilder setCharge(int i) {
        this.bits |= 64;
        this.charge = i;
        return this;
    }

    /**
     * Builder getters return the stored value even when its bit is clear. That value is 0 unless a
     * setter or merge changed it.
     */
    public final long getStartTime() {
        return this.startTime;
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

    public final BatteryStatsBuilder setLevel(int i) {
        this.bits |= 8;
        this.level = i;
        return this;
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

    public final BatteryStatsBuilder setStatus(int i) {
        this.bits |= 128;
        this.status = i;
        return this;
    }

    public final boolean hasStatus() {
        return (this.bits & 128) == 128;
    }

    public final int getStatus() {
        return this.status;
    }

    public final BatteryStatsBuilder setHealth(int i) {
        this.bits |= 256;
        this.health = i;
        return this;
    }

    public final boolean hasHealth() {
        return (this.bits & 256) == 256;
    }

    public final int getHealth() {
        return this.health;
    }

    public final BatteryStatsBuilder setPlugged(int i) {
        this.bits |= 512;
        this.plugged = i;
        return this;
    }

    public final boolean hasPlugged() {
        return (this.bits & 512) == 512;
    }

    public final int getPlugged() {
        return this.plugged;
    }

    public final BatteryStatsBuilder setScale(int i) {
        this.bits |= 1024;
        this.scale = i;
        return this;
    }

    public final boolean hasScale() {
        return (this.bits & 1024) == 1024;
    }

    public final int getScale() {
        return this.scale;
    }

    public final BatteryStatsBuilder setCapacity(int i) {
        this.bits |= 2048;
        this.capacity = i;
        return this;
    }

    public final boolean hasCapacity() {
        return (this.bits & 2048) == 2048;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final BatteryStatsBuilder setCycles(int i) {
        this.bits |= 4096;
        this.cycles = i;
        return this;
    }

    public final int getCycles() {
        return this.cycles;
    }

    /**
     * Clears bit 4 and zeroes duration, so hasDuration returns false and buildPartial leaves bit 4
     * out of the result.
     */
    public final BatteryStatsBuilder clearDuration() {
        this.bits &= -5;
        this.duration = 0;
        return this;
    }
}
